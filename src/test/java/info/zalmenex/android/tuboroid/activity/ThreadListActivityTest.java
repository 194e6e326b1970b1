/*
 * Drives ThreadListActivity under Robolectric against the board server behind the standIn rule.
 * Each board is opened with an Intent whose data is standIn.base plus the board tag and a slash.
 * The tests cover merging and dropping stored threads, failed and moved loads, reloads on
 * broadcast and on return, and the options, search, copy, favorite and new-thread actions. Loading
 * finishes after setup() returns, so each check is polled with waitFor rather than asserted at
 * once.
 */
package info.zalmenex.android.tuboroid.activity;

import static info.zalmenex.android.tuboroid.StandIn.clickMenu;
import static info.zalmenex.android.tuboroid.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import info.zalmenex.android.tuboroid.R;
import info.zalmenex.android.tuboroid.StandIn;
import info.zalmenex.android.tuboroid.TuboroidApplication;
import info.zalmenex.android.tuboroid.data.TestReadThread;
import info.zalmenex.android.tuboroid.data.ThreadItem;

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

@RunWith(RobolectricTestRunner.class)
public class ThreadListActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Runs setup() so the activity is created and resumed. It returns the controller rather than
     * the activity so that a test can drive the lifecycle again later.
     */
    private ActivityController<ThreadListActivity> open(String tag) {
        return Robolectric.buildActivity(ThreadListActivity.class,
                new Intent().setData(Uri.parse(standIn.base + tag + "/"))).setup();
    }

    /**
     * Always acts on the dialog shown most recently, so each call must follow the step that opened
     * the dialog it means to click.
     */
    static void click(int item) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(item);
    }

    @Test
    public void opensBoardMergesStoredThreadsAndDropsGoneOnes() {
        ThreadListActivity first = open("news").get();
        waitFor(() -> first.threadList.getCount() == 2 && first.board != null);
        assertEquals("news", first.board.name);
        // Row 1 is stored with a saved position of 1, so the next open has read state to merge
        // with the server's list.
        ThreadItem read = first.threadList.getItem(1);
        assertEquals("新駅開業のニュース", read.title);
        first.getAgentManager().getDatabaseAgent().storeThread(read);
        first.getAgentManager().getDatabaseAgent().savePosition(read, 1);
        // A thread the server does not list, stored so that the next open must merge it with the
        // two threads from the board.
        ThreadItem gone = new TestReadThread(read.boardKey.server, read.boardKey, 1700000000, "落ちたスレ");
        first.getAgentManager().getDatabaseAgent().storeThread(gone);
        ThreadListActivity activity = open("news").get();
        // Three rows are expected: the two listed threads plus the stored one.
        waitFor(() -> activity.progress > 0 && activity.threadList.getCount() == 3);
        waitFor(() -> activity.getTitle().toString().equals("news (3)"));
        String row = ((TextView) activity.threadList.getView(1, null, null)).getText().toString();
        // The row shows the count and the new posts past the saved position: 3 posts with 1 read
        // gives "3 +2".
        assertTrue(row, row.startsWith("新駅開業のニュース\n3 +2 "));
        // The merged thread is not in the server list, so it gets no rank and shows 0.
        assertEquals(0, activity.threadList.getItem(2).rank);
        // On a third open the count falls back to 2, which shows that the unlisted thread was
        // dropped after the previous open.
        ThreadListActivity again = open("news").get();
        waitFor(() -> again.getTitle().toString().equals("news (2)"));
        // The content layout is expected to hold the ListView as its second child; a click on row
        // 0 must start a read.cgi URI for that thread.
        ViewGroup layout = (ViewGroup) ((ViewGroup) again.findViewById(android.R.id.content)).getChildAt(0);
        ((ListView) layout.getChildAt(1)).performItemClick(null, 0, 0);
        assertEquals(standIn.base + "test/read.cgi/news/1765100000/",
                shadowOf(again).getNextStartedActivity().getData().toString());
    }

    @Test
    public void failedAndMovedLoads() throws Exception {
        // A MOVED file makes the server answer subject.txt with a redirect, and the activity is
        // expected to respond with the moved dialog.
        Files.write(new File(standIn.dir, "chat/MOVED").toPath(), "http://127.0.0.1:1/chat/".getBytes());
        ThreadListActivity moved = open("chat").get();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals(moved.getString(R.string.dialog_thread_list_moved_title),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // With the server stopped, the next load must fail and show the failure toast instead of a
        // list.
        standIn.stop();
        ThreadListActivity failed = open("news").get();
        waitFor(() -> failed.getString(R.string.toast_reload_thread_list_failed).equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void reloadsOnBroadcastAndOnReturn() throws Exception {
        ActivityController<ThreadListActivity> controller = open("tech");
        ThreadListActivity activity = controller.get();
        waitFor(() -> activity.threadList.getCount() == 1);
        // Copying an existing dat under a new key adds a thread on the server without changing the
        // app's state.
        File dat = new File(standIn.dir, "tech/dat");
        Files.copy(new File(dat, "1765200000.dat").toPath(), new File(dat, "1765200001.dat").toPath());
        // The update broadcast is limited to the app's own package and carries a thread URI on
        // this board. It must make the open list reload from one row to two.
        activity.sendBroadcast(new Intent(TuboroidApplication.ACTION_UPDATED, Uri.parse(standIn.base + "test/read.cgi/tech/1765200000/"))
                .setPackage(activity.getPackageName()));
        waitFor(() -> activity.threadList.getCount() == 2);
        Files.copy(new File(dat, "1765200000.dat").toPath(), new File(dat, "1765200002.dat").toPath());
        // Pausing and then restarting the activity stands for leaving it and coming back. The
        // return alone must pick up the third thread.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> activity.threadList.getCount() == 3);
    }

    @Test
    public void searchSortCopyFavoriteAndNewThread() {
        ThreadListActivity activity = open("chat").get();
        waitFor(() -> activity.threadList.getCount() == 2 && activity.board != null);
        assertEquals("雑談スレ Part2", activity.threadList.getItem(0).title);
        // Options item 0 opens the sort choice, and item 1 in that dialog picks order 1, which is
        // checked through the saved preference.
        clickMenu(activity, R.string.menu_options);
        click(0);
        click(1);
        assertEquals(1, PreferenceManager.getDefaultSharedPreferences(activity).getInt("PREF_KEY_THREAD_SORT_ORDER", 0));
        // Giving row 1 a recent post time and refreshing moves Part1 to the top under order 1.
        activity.threadList.getItem(1).recentPostTime = 100;
        activity.threadList.refresh(null);
        assertEquals("雑談スレ Part1", activity.threadList.getItem(0).title);
        clickMenu(activity, R.string.menu_options);
        // Options item 1 opens the search dialog. The mixed-case query with a trailing space is
        // still expected to match exactly one thread.
        click(1);
        AlertDialog search = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(search).getView()).setText("PART2 ");
        search.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> activity.threadList.getCount() == 1);
        // A long click on row 0 opens the item menu, where item 2 copies the title and the thread
        // URL on two lines.
        activity.onItemLongClick(null, null, 0, 0);
        click(2);
        ClipboardManager clip = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("雑談スレ Part2\n" + standIn.base + "test/read.cgi/chat/1765400000/",
                clip.getPrimaryClip().getItemAt(0).getText().toString());
        clickMenu(activity, R.string.menu_options);
        // Options item 2 favorites the board, and the title gains a star prefix.
        click(2);
        waitFor(() -> activity.getTitle().toString().equals("★ chat (1)"));
        clickMenu(activity, R.string.menu_new_thread);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(NewThreadEditActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(standIn.base + "chat/", intent.getData().toString());
    }
}
