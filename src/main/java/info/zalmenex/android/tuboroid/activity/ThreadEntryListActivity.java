/*
 * Shows the posts of one thread and lets the user reply to, copy, mark or hide them. onCreate
 * checks the intent's URL, builds the buttons and the list, and calls reload. reload gives a fresh
 * CancelToken to a new ThreadEntryListLoaderCallback, whose runnables set thread, fill the
 * callback's results and the adapter, and finish in onLoaded. Each reload cancels the previous
 * token, so runnables of an older load skip their work. The callback's results list is the one
 * copy of the loaded posts that refreshEntries, openLink and onPause read, so those must not run
 * before reload has made a callback.
 */
package info.zalmenex.android.tuboroid.activity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import info.zalmenex.android.lib.activity.base.BaseActivity;
import info.zalmenex.android.lib.activity.base.CancelToken;
import info.zalmenex.android.lib.toast.ToastUtil;
import info.zalmenex.android.tuboroid.R;
import info.zalmenex.android.tuboroid.adapter.ThreadEntryListAdapter;
import info.zalmenex.android.tuboroid.agent.FavoriteCheckCallback;
import info.zalmenex.android.tuboroid.agent.ThreadLoaderAgent;
import info.zalmenex.android.tuboroid.data.Board;
import info.zalmenex.android.tuboroid.data.BoardKey;
import info.zalmenex.android.tuboroid.data.TestReadThread;
import info.zalmenex.android.tuboroid.data.ThreadEntryData;
import info.zalmenex.android.tuboroid.data.ThreadItem;
import info.zalmenex.android.tuboroid.service.TuboroidService;

import java.util.ArrayList;

/** The posts of the thread whose URL the intent gives. */
public final class ThreadEntryListActivity extends BaseActivity implements AdapterView.OnItemLongClickListener
{
    /**
     * Bundle key under which filterData is saved in onSaveInstanceState and read back in onCreate.
     */
    private static final String KEY_FILTER = "filter";

    /** Whether hidden posts are left out; kept when the screen is made again. */
    static final class ParcelableFilterData implements Parcelable
    {
        /**
         * Used by the system to rebuild the object from a parcel, so it must read back exactly
         * what writeToParcel writes.
         */
        public static final Parcelable.Creator CREATOR = new ParcelableFilterDataCreator();

        final boolean dropHidden;

        ParcelableFilterData(boolean dropHidden)
        {
            this.dropHidden = dropHidden;
        }

        ParcelableFilterData(Parcel source)
        {
            // Reads the single int that writeToParcel writes: 1 means true and 0 means false.
            dropHidden = source.readInt() != 0;
        }

        public int describeContents()
        {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags)
        {
            dest.writeInt(dropHidden ? 1 : 0);
        }
    }

    /**
     * Null until the loader's runnables set it, and several methods check for null before using
     * it; the server's later update replaces it.
     */
    public ThreadItem thread;

    /**
     * The row set when loading began; ThreadEntryListThreadUpdatedRunnable replaces thread but
     * leaves this field as it is.
     */
    ThreadItem threadData;

    /**
     * updateTitle adds this number to the title only when it is above zero.
     */
    int newEntryCount;

    ThreadEntryListAdapter adapter;

    private BoardKey threadKey;

    private ListView listView;

    private Button refreshButton;

    /**
     * Shared with the running load. reload replaces the token instead of resetting it, so tokens
     * already handed to older loads stay canceled.
     */
    private CancelToken token = new CancelToken();

    private ThreadEntryListLoaderCallback loaderCallback;

    /**
     * By default hidden posts are left out.
     */
    private ParcelableFilterData filterData = new ParcelableFilterData(true);

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        // Only test-read thread URLs are accepted; any other URI, or none, gives null and the
        // screen closes below.
        threadKey = uri == null || !TestReadThread.isTestReadUri(uri) ? null : Board.fromUri(uri);
        // A key also needs a non-empty server and a number above zero, so number 0 is rejected.
        if (threadKey == null || threadKey.server.length() == 0 || threadKey.number <= 0)
        {
            ToastUtil.show(this, R.string.toast_invalid_url);
            finish();
            return;
        }
        // The saved filter replaces the default only when one was saved.
        if (savedInstanceState != null && savedInstanceState.getParcelable(KEY_FILTER) != null)
            filterData = savedInstanceState.getParcelable(KEY_FILTER);
        // The adapter must exist before applyFilter, which calls it.
        adapter = new ThreadEntryListAdapter(this);
        applyFilter();
        refreshButton = new Button(this);
        refreshButton.setText(R.string.menu_refresh);
        refreshButton.setOnClickListener(new ThreadEntryListRefreshClickListener(this));
        Button boardButton = new Button(this);
        boardButton.setText(R.string.menu_board);
        boardButton.setOnClickListener(new ThreadEntryListBoardClickListener(this));
        LinearLayout buttons = new LinearLayout(this);
        buttons.addView(refreshButton);
        buttons.addView(boardButton);
        listView = new ListView(this);
        listView.setAdapter(adapter);
        listView.setOnItemLongClickListener(this);
        setContentViews(buttons, listView);
        registerUpdateReceiver(new ThreadEntryListReceiver(this));
        // Runs last, so the list, the button and the adapter exist before the load's runnables
        // touch them; false marks this load as the first one.
        reload(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_FILTER, filterData);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // no notice from the background check while a thread is read
        TuboroidService.execute(new ThreadEntryListServiceCallback());
    }

    /** Marks set on another thread's screen meanwhile are shown. */
    @Override
    protected void onRestart()
    {
        super.onRestart();
        // With no thread row yet there is nothing to apply the store to.
        if (thread != null)
            new Thread(() -> {
                // Reapplies the store to the loaded posts on a new thread, then refreshes the
                // adapter.
                getAgentManager().getStore().apply(thread, loaderCallback.results);
                new ThreadEntryListAdapterRefreshRunnable(this).run();
            }).start();
    }

    @Override
    protected void onPause()
    {
        // Skipped when onCreate closed the screen early, because then no load was made. Stores the
        // first visible post and the pixel offset of its top, so that onLoaded can return there;
        // an empty list gives offset 0.
        if (thread != null && loaderCallback != null)
        {
            thread.recentPos = listView.getFirstVisiblePosition();
            thread.recentPosY = listView.getChildCount() > 0 ? listView.getChildAt(0).getTop() : 0;
            getAgentManager().getDatabaseAgent().savePosition(thread, loaderCallback.results.size());
        }
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        // Any runnable still queued for the current load then does nothing after the screen is
        // gone.
        token.canceled = true;
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        addMenu(menu, R.string.menu_refresh, new ThreadEntryListRefreshMenuListener(this));
        addMenu(menu, R.string.menu_new_post, new ThreadEntryListNewPostMenuListener(this));
        addMenu(menu, R.string.menu_similar, new ThreadEntryListSearchMenuListener(this));
        addMenu(menu, R.string.menu_copy, item -> {
            new AlertDialog.Builder(this).setItems(R.array.thread_copy_items,
                new ThreadEntryListCopyAllClickListener(this)).setOnCancelListener(new ThreadEntryListCancelListener())
                .show();
            return true;
        });
        addMenu(menu, R.string.menu_show_hidden, item -> {
            // Builds a new object because dropHidden is final; true becomes false and false
            // becomes true.
            filterData = new ParcelableFilterData(!filterData.dropHidden);
            applyFilter();
            return true;
        });
        return true;
    }

    private void applyFilter()
    {
        // A null filter shows every post, hidden ones too.
        adapter.setFilter(filterData.dropHidden ? new ThreadEntryFilter() : null, null);
    }

    /** Long-press on a post: reply, copy, mark, hide, or save a word. */
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        // position counts rows in the adapter, so it refers to the filtered list.
        final ThreadEntryData entry = adapter.getItem(position);
        new AlertDialog.Builder(this).setTitle(">>" + entry.entryId).setItems(R.array.entry_actions,
            (dialog, which) -> showEntryDialog(which, entry)).show();
        return true;
    }

    private void showEntryDialog(int action, ThreadEntryData entry)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(">>" + entry.entryId);
        builder.setOnCancelListener(new ThreadEntryListDismissListener());
        // 0 reply, 1 copy, 2 mark, 3 hide; any other index asks for a word to save.
        switch (action)
        {
        case 0:
            builder.setItems(R.array.entry_reply_items, new ThreadEntryReplyListener(this, entry));
            break;
        case 1:
            builder.setItems(R.array.entry_copy_items, new ThreadEntryListCopyClickListener(this, entry));
            break;
        case 2:
            builder.setItems(R.array.entry_mark_items, new ThreadEntryMarkListener(this, entry.authorId, entry));
            break;
        case 3:
            builder.setItems(R.array.entry_hide_items, new ThreadEntryHideListener(this, entry));
            break;
        default:
            EditText input = new EditText(this);
            // The word typed in is saved under index 1 when OK is pressed.
            builder.setView(input).setPositiveButton(android.R.string.ok, new ThreadEntryWordSaveListener(this, input, 1));
        }
        builder.show();
    }

    /**
     * Loads the thread; a load that is not forced is the first and returns to the stored
     * position.
     */
    void reload(boolean force)
    {
        // The old load is canceled before another starts, so its late runnables see canceled and
        // leave results alone.
        token.canceled = true;
        token = new CancelToken();
        // first is !force, so a forced load is never treated as the first one.
        loaderCallback = new ThreadEntryListLoaderCallback(this, token, !force);
        getEntryAgent().load(threadKey, loaderCallback, token);
    }

    void refresh()
    {
        reload(true);
    }

    void updateEntries()
    {
        // A refresh already under way is not started again; before the thread is known a refresh
        // always starts.
        if (thread == null || !thread.refreshing)
            refresh();
    }

    void refreshView()
    {
        // Needs thread to be set; the button stays disabled while the thread is refreshing.
        refreshButton.setEnabled(!thread.refreshing);
        updateTitle();
    }

    void updateTitle()
    {
        // For the title Foo and 3 new posts the title is Foo (3); with 0 new posts it is Foo
        // alone.
        setTitle(newEntryCount > 0 ? thread.title + " (" + newEntryCount + ")" : thread.title);
    }

    /**
     * A load has ended with count posts. The first load returns to the stored position and
     * checks the favorite threads.
     */
    void onLoaded(int count, boolean first)
    {
        // Math.max stops the count from falling: with readCount 120 and a load of 100 posts it
        // stays 120.
        thread.readCount = Math.max(thread.readCount, count);
        getAgentManager().getDatabaseAgent().savePosition(thread, count);
        if (first)
        {
            // Returns to the post and the offset that onPause stored.
            listView.setSelectionFromTop(thread.recentPos, thread.recentPosY);
            getAgentManager().getBoardLoaderAgent().checkFavorites(new FavoriteCheckCallback(this, null, true), token);
        }
    }

    ThreadLoaderAgent getEntryAgent()
    {
        return getAgentManager().getThreadLoaderAgent();
    }

    /** Marks or hidden posts changed: applies them again, then loads the thread too if asked. */
    void refreshEntries(boolean reload, boolean keepPosition)
    {
        // The store's changes are applied to the same results list, which then goes back to the
        // adapter.
        ArrayList entries = loaderCallback.results;
        getAgentManager().getStore().apply(thread, entries);
        adapter.setList(entries, null);
        // When keepPosition is false the list scrolls to the top post.
        if (!keepPosition)
            listView.setSelection(0);
        if (reload)
            refresh();
    }

    static void updateEntry(ThreadEntryListActivity activity, ThreadEntryData entry, boolean hide)
    {
        // Records the hidden state, then redraws without loading again and without scrolling.
        activity.getAgentManager().getStore().setHidden(activity.thread, entry, hide);
        activity.refreshEntries(false, true);
    }

    public ClickableSpan newLinkSpan(int index)
    {
        // Each call makes a new span that holds this activity and index.
        return new ThreadEntryListLinkSpan(this, index);
    }

    /** Shows post number index of this thread. */
    void openLink(int index)
    {
        // Goes through every loaded post, hidden ones too, and opens a dialog for each post whose
        // entryId equals index; if no post matches, no dialog opens.
        for (Object item : loaderCallback.results)
        {
            ThreadEntryData entry = (ThreadEntryData) item;
            if (entry.entryId == index)
                new AlertDialog.Builder(this).setTitle(">>" + index).setMessage(entry.toString())
                    .setPositiveButton(android.R.string.ok, new NoOpClickListener()).show();
        }
    }

    void copyEntry(ThreadEntryData entry)
    {
        ((ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(
            thread.title, entry.toString()));
    }

    /** ">>12", then each line of the body after "> ", then an empty line to write on. */
    static String quoteText(int entryId, String body)
    {
        // quoteText(12, "a\nb") gives ">>12\n> a\n> b\n"; an empty body gives ">>12\n> \n"; split
        // drops trailing empty strings, so "a\n" quotes only a.
        StringBuilder text = new StringBuilder(">>").append(entryId).append('\n');
        for (String line : body.split("\n"))
            text.append("> ").append(line).append('\n');
        return text.toString();
    }

    /** A post changed this thread: load it again. */
    static void handleReceivedIntent(ThreadEntryListActivity activity, Intent intent)
    {
        // Until the thread row is known, any such intent starts a load; after that only intents
        // whose data equals this thread's URL do.
        if (activity.thread == null || intent.getData().toString().equals(activity.thread.getThreadUrl()))
            activity.updateEntries();
    }
}
