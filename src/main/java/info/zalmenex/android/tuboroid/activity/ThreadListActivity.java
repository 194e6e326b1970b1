/*
 * Shows the threads of one board. onCreate checks the intent's URL, sets up the progress bar and
 * the list, asks the database agent for the board's row and calls reloadList. reloadList queries
 * the stored threads, keeps those of this board and passes them to the board loader with a fresh
 * CancelFlag and a ThreadListLoadCallback. The methods postTask, updateProgress, finishProgress
 * and onAdapterRefreshed give those callbacks access to the views. Each reload cancels the flag
 * before it and then replaces it.
 */
package info.zalmenex.android.tuboroid.activity;

import android.app.AlertDialog;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.ProgressBar;

import info.zalmenex.android.lib.activity.base.BaseActivity;
import info.zalmenex.android.lib.activity.base.CancelFlag;
import info.zalmenex.android.lib.agent.db.SQLiteQueryCallback;
import info.zalmenex.android.lib.toast.ToastUtil;
import info.zalmenex.android.tuboroid.R;
import info.zalmenex.android.tuboroid.adapter.ThreadListAdapter;
import info.zalmenex.android.tuboroid.agent.db.DatabaseAgent;
import info.zalmenex.android.tuboroid.data.Board;
import info.zalmenex.android.tuboroid.data.BoardKey;
import info.zalmenex.android.tuboroid.data.ThreadItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The threads of the board whose URL the intent gives: those read before first, then the
 * server's.
 */
public final class ThreadListActivity extends BaseActivity implements AdapterView.OnItemLongClickListener
{
    public static final String PREF_KEY_THREAD_SORT_ORDER = "PREF_KEY_THREAD_SORT_ORDER";

    /**
     * Starts as null; onAdapterRefreshed and the options dialog check it before they use it.
     */
    Board board;

    ThreadListAdapter threadList;

    /**
     * Progress is counted against progressMax, which starts at 10000; reloadList sets it back to
     * 0.
     */
    int progress;

    int progressMax = 10000;

    private BoardKey boardKey;

    private ProgressBar progressBar;

    private CancelFlag cancelFlag = new CancelFlag();

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Uri uri = getIntent().getData();
        boardKey = uri == null ? null : Board.fromUri(uri);
        // A URL without a server is rejected and the screen closes.
        if (boardKey == null || boardKey.server.length() == 0)
        {
            ToastUtil.show(this, R.string.toast_invalid_url);
            finish();
            return;
        }
        setTitle(boardKey.tag);
        threadList = new ThreadListAdapter(this);
        // The order saved under PREF_KEY_THREAD_SORT_ORDER, or 0 when none was saved.
        applySortOrder(this, PreferenceManager.getDefaultSharedPreferences(this).getInt(PREF_KEY_THREAD_SORT_ORDER, 0));
        progressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        ListView listView = new ListView(this);
        listView.setAdapter(threadList);
        listView.setOnItemClickListener(FavoriteListActivity.openThreadListener(this));
        listView.setOnItemLongClickListener(this);
        setContentViews(progressBar, listView);
        // The board row is looked up with BoardInfoCallback; the list load below does not wait for
        // it.
        getAgentManager().getDatabaseAgent().openBoard(Board.create(0, boardKey.tag, "", boardKey),
            new BoardInfoCallback(this));
        registerUpdateReceiver(new ThreadListReceiver(this));
        // true starts from an empty list.
        reloadList(true);
    }

    @Override
    protected void onRestart()
    {
        super.onRestart();
        // read counts change while a thread is open
        new Thread(new ThreadListDelayedRefresh(this)).start();
    }

    @Override
    protected void onDestroy()
    {
        // Stops the running load's callbacks from working after the screen is gone.
        cancelFlag.canceled = true;
        super.onDestroy();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        super.onCreateOptionsMenu(menu);
        addMenu(menu, R.string.menu_new_thread, new ThreadListNewThreadListener(this));
        addMenu(menu, R.string.menu_options, new ThreadListOptionListener(this));
        return true;
    }

    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        new AlertDialog.Builder(this).setItems(R.array.thread_copy_items,
            new ThreadListCopyListener(this, threadList.getItem(position))).show();
        return true;
    }

    /** Loads the board's threads again; with clear, the shown list is emptied first. */
    void reloadList(boolean clear)
    {
        // The running load is canceled before the flag is replaced. The new flag is held in a
        // final local, so the query callback keeps this load's flag even if another reload
        // replaces the field.
        cancelFlag.canceled = true;
        final CancelFlag flag = new CancelFlag();
        cancelFlag = flag;
        if (clear)
            threadList.setList(new ArrayList<ThreadItem>(), null);
        progress = 0;
        updateProgress(progress, progressMax);
        progressBar.setVisibility(View.VISIBLE);
        getAgentManager().getDatabaseAgent().queryThreads(0, new SQLiteQueryCallback()
        {
            public void onQuery(Cursor cursor)
            {
                List<ThreadItem> stored = new ArrayList<ThreadItem>();
                for (ThreadItem item : DatabaseAgent.toList(cursor))
                {
                    // Only rows that belong to this same board are passed on.
                    if (item.boardKey.isSameBoard(boardKey))
                        stored.add(item);
                }
                getAgentManager().getBoardLoaderAgent().loadThreadList(Board.create(0, "", "", boardKey), stored,
                    new ThreadListLoadCallback(ThreadListActivity.this, flag), flag);
            }

            public void onAborted()
            {
                // When the query is aborted, the load still ends on the UI thread with this load's
                // flag.
                runOnUiThread(new ThreadListFinishRunnable(new ThreadListLoadCallback(ThreadListActivity.this, flag), flag));
            }
        });
    }

    void postTask(Runnable task)
    {
        post(task);
    }

    void updateProgress(int progress, int max)
    {
        progressBar.setMax(max);
        progressBar.setProgress(progress);
    }

    void finishProgress()
    {
        progressBar.setVisibility(View.GONE);
    }

    void stopLoading()
    {
        finishProgress();
    }

    void onAdapterRefreshed()
    {
        if (board != null)
            updateBoardInfo();
    }

    /** Shows the board's name and thread count, starred when it is a favorite. */
    void updateBoardInfo()
    {
        // A favorite board named News with 25 rows in the adapter shows ★ News (25).
        setTitle((board.favorite ? "★ " : "") + board.name + " (" + threadList.getCount() + ")");
    }

    static void showOptionsMenu(final ThreadListActivity activity)
    {
        String[] items = activity.getResources().getStringArray(R.array.thread_list_options);
        // Item 2 toggles the favorite state; its label changes when the board is already a
        // favorite.
        if (activity.board != null && activity.board.favorite)
            items[2] = activity.getString(R.string.option_favorite_off);
        new AlertDialog.Builder(activity).setItems(items, (dialog, which) -> {
            // 0 opens the sort orders and 1 the search; any other item toggles the favorite state,
            // and the runnable passed depends on the current state.
            if (which == 0)
                new AlertDialog.Builder(activity).setItems(R.array.thread_sort_orders,
                    new ThreadListSortListener(activity)).show();
            else if (which == 1)
                showSearchDialog(activity);
            else if (activity.board != null)
                activity.getAgentManager().getDatabaseAgent().setBoardFavorite(activity.board,
                    !activity.board.favorite, activity.board.favorite ? new ThreadListUnfavoriteRunnable(activity)
                        : new ThreadListFavoriteRunnable(activity));
        }).show();
    }

    private static void showSearchDialog(final ThreadListActivity activity)
    {
        final EditText input = new EditText(activity);
        new AlertDialog.Builder(activity).setTitle(R.string.option_search).setView(input)
            .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                // The query is trimmed and lowercased, so "  Foo " becomes "foo"; an empty query
                // removes the filter and shows every thread.
                String query = input.getText().toString().trim().toLowerCase();
                activity.threadList.setFilter(query.length() == 0 ? null : new ThreadListSearchFilter(query), null);
            }).show();
    }

    static void applySortOrder(ThreadListActivity activity, int order)
    {
        // order chooses the comparator that ThreadItem.getComparator returns.
        activity.threadList.setComparator(ThreadItem.getComparator(order), null);
    }
}
