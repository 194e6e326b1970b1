/*
 * Drives ThreadEntryListActivity over the news and chat threads. It covers fetching and caching,
 * refresh by broadcast and by menu, offline reopening, anchor popups, replies and copies, marks,
 * notes, hidden posts, state restore and the favorite check's count. Tests change the server's dat
 * files directly and stop the server to force failures. read opens the news thread and waits for
 * its three posts.
 */
package info.zalmenex.android.tuboroid.activity;

import static info.zalmenex.android.tuboroid.StandIn.clickMenu;
import static info.zalmenex.android.tuboroid.StandIn.nextScreen;
import static info.zalmenex.android.tuboroid.StandIn.waitFor;
import static info.zalmenex.android.tuboroid.activity.ThreadListActivityTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import info.zalmenex.android.tuboroid.R;
import info.zalmenex.android.tuboroid.StandIn;
import info.zalmenex.android.tuboroid.TuboroidApplication;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

@RunWith(RobolectricTestRunner.class)
public class ThreadEntryListActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    private ActivityController<ThreadEntryListActivity> open(String path) {
        // setup runs create, start and resume, and the returned controller can still be stepped
        // through later lifecycle calls.
        return Robolectric.buildActivity(ThreadEntryListActivity.class,
                new Intent().setData(Uri.parse(standIn.base + path))).setup();
    }

    private ThreadEntryListActivity read() {
        ThreadEntryListActivity activity = open("test/read.cgi/news/1765000000/").get();
        // Waiting for refreshing to be false as well as for the count keeps later steps from
        // overlapping the end of the fetch.
        waitFor(() -> activity.adapter.getCount() == 3 && !activity.thread.refreshing);
        return activity;
    }

    private static String clip(Context context) {
        // Throws if nothing has been copied yet, because getPrimaryClip then returns null.
        return ((ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE)).getPrimaryClip()
                .getItemAt(0).getText().toString();
    }

    @Test
    public void readsCachesAndRefreshes() throws Exception {
        ThreadEntryListActivity activity = read();
        assertEquals("新駅開業のニュース", activity.getTitle().toString());
        // The fetched entries are kept in the store's entryCache under the thread.
        assertTrue(activity.getAgentManager().getStore().entryCache.containsKey(activity.thread));
        Files.write(new File(standIn.dir, "news/dat/1765000000.dat").toPath(),
                "名無し<><>2025/12/06 ID:new<> 追加 <>\n".getBytes("Shift_JIS"), StandardOpenOption.APPEND);
        // ACTION_UPDATED carrying the thread URL as data makes the open screen reload. setPackage
        // limits delivery to this app.
        activity.sendBroadcast(new Intent(TuboroidApplication.ACTION_UPDATED, Uri.parse(activity.thread.getThreadUrl()))
                .setPackage(activity.getPackageName()));
        waitFor(() -> activity.adapter.getCount() == 4 && !activity.thread.refreshing);
        standIn.stop();
        // With the server down, the refresh menu toasts a failure.
        clickMenu(activity, R.string.menu_refresh);
        waitFor(() -> activity.getString(R.string.toast_reload_thread_failed).equals(ShadowToast.getTextOfLatestToast()));
        // read before: opens from the kept copy though the server is down
        ThreadEntryListActivity again = open("test/read.cgi/news/1765000000/").get();
        waitFor(() -> again.adapter.getCount() == 4);
        // A board URL is not a thread URL, so the screen toasts invalid URL.
        open("news/");
        assertEquals(activity.getString(R.string.toast_invalid_url), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anchorsRepliesCopiesAndMenus() {
        ThreadEntryListActivity activity = read();
        Spanned text = (Spanned) ((TextView) activity.adapter.getView(1, null, null)).getText();
        // The first clickable span in the second post is its anchor. Clicking it pops a dialog
        // showing the first post's text.
        text.getSpans(0, text.length(), ClickableSpan.class)[0].onClick(null);
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("新しい駅"));
        // Long-pressing the second post and then choosing 0 and 1 starts the edit screen. Its text
        // is a >>2 anchor line followed by each line of that post prefixed with "> ", giving the
        // three lines asserted below.
        activity.onItemLongClick(null, null, 1, 0);
        click(0);
        click(1);
        assertEquals(">>2\n> >>1\n> 便利になりますね\n",
                shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        // On the first post, choices 1 then 0 copy its body text to the clipboard.
        activity.onItemLongClick(null, null, 0, 0);
        click(1);
        click(0);
        assertEquals("新しい駅が開業しました", clip(activity));
        // Choice 2 of the copy menu copies the title and the thread URL on separate lines.
        clickMenu(activity, R.string.menu_copy);
        click(2);
        assertEquals("新駅開業のニュース\n" + standIn.base + "test/read.cgi/news/1765000000/", clip(activity));
        clickMenu(activity, R.string.menu_similar);
        Intent similar = shadowOf(activity).getNextStartedActivity();
        // The similar search carries the thread key from the URL as KEY_SEARCH_THREAD_ID.
        assertEquals(1765000000L, similar.getLongExtra("KEY_SEARCH_THREAD_ID", 0));
        new ThreadEntryListBoardClickListener(activity).onClick(null);
        assertEquals(standIn.base + "news/", shadowOf(activity).getNextStartedActivity().getDataString());
        clickMenu(activity, R.string.menu_new_post);
        assertEquals(ThreadEntryEditActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void marksAndHiddenPostsLastAndFilterSurvivesRecreate() {
        ThreadEntryListActivity activity = read();
        // The test expects choices 2 then 0 on the first post to leave the third post with mark 1.
        activity.onItemLongClick(null, null, 0, 0);
        click(2);
        click(0);
        assertEquals(1, activity.adapter.getItem(2).mark);
        activity.onItemLongClick(null, null, 1, 0);
        // Choice 4 opens a note dialog whose view is an EditText. Confirming the note gives the
        // second post mark 1 once the save completes.
        click(4);
        AlertDialog note = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(note).getView()).setText("便利");
        note.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.adapter.getItem(1).mark == 1);
        activity.onItemLongClick(null, null, 1, 0);
        // Choices 3 then 1 hide one post, dropping the list from three posts to two.
        click(3);
        click(1);
        assertEquals(2, activity.adapter.getCount());
        // A second screen on the same thread shows the same hidden post and mark, so both come
        // from storage rather than from the first screen.
        ActivityController<ThreadEntryListActivity> other = open("test/read.cgi/news/1765000000/");
        ThreadEntryListActivity again = other.get();
        waitFor(() -> again.adapter.getCount() == 2 && !again.thread.refreshing);
        assertEquals(1, again.adapter.getItem(1).mark);
        // Registering an ID with mark 2 through the entry agent reaches the other screen only
        // after it restarts.
        activity.getEntryAgent().register("ID:abc123", 2);
        other.pause().stop().restart();
        waitFor(() -> again.adapter.getItem(1).mark == 2);
        // Showing hidden posts brings the hidden post back, for three in all.
        clickMenu(again, R.string.menu_show_hidden);
        assertEquals(3, again.adapter.getCount());
        android.os.Bundle state = new android.os.Bundle();
        // The saved state is fed to setup(state). The recreated screen must still show all three
        // posts, so the show-hidden choice survives recreation.
        again.onSaveInstanceState(state);
        ThreadEntryListActivity recreated = Robolectric.buildActivity(ThreadEntryListActivity.class, again.getIntent())
                .setup(state).get();
        waitFor(() -> recreated.adapter.getCount() == 3 && !recreated.thread.refreshing);
    }

    @Test
    public void favoriteCheckCountsNewPostsOfOtherThreads() throws Exception {
        // Reads the chat thread first so it is known with two posts, then closes that screen.
        ThreadEntryListActivity other = open("test/read.cgi/chat/1765300000/").get();
        waitFor(() -> other.adapter.getCount() == 2 && !other.thread.refreshing);
        other.finish();
        // One line appended to the chat thread's dat file is the single new post the check should
        // find.
        Files.write(new File(standIn.dir, "chat/dat/1765300000.dat").toPath(),
                "名無し<><>2025/12/10 ID:x<> 新着 <>\n".getBytes("Shift_JIS"), StandardOpenOption.APPEND);
        ThreadEntryListActivity activity = read();
        // The check runs while the news thread is open. A count of 1 shows in parentheses after
        // the title, and in a toast made of the count, a space and the found-entries string.
        waitFor(() -> activity.newEntryCount == 1);
        assertEquals("新駅開業のニュース (1)", activity.getTitle().toString());
        assertEquals("1 " + activity.getString(R.string.toast_new_entry_found_at_favorite_threads),
                ShadowToast.getTextOfLatestToast());
    }
}
