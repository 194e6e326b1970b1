/*
 * Exercises ThreadEntryEditActivity and NewThreadEditActivity on the news thread. The cases are
 * loading a saved draft, clearing, a post the server stores, a refused post, keeping or deleting
 * the draft on leave, and creating a new thread, including the read-only case. setUp first opens
 * the thread in ThreadEntryListActivity so it is fetched and known, then saves a draft for it. The
 * edit screens are then built with the same thread URL.
 */
package info.zalmenex.android.tuboroid.activity;

import static info.zalmenex.android.tuboroid.StandIn.clickMenu;
import static info.zalmenex.android.tuboroid.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import info.zalmenex.android.tuboroid.R;
import info.zalmenex.android.tuboroid.StandIn;
import info.zalmenex.android.tuboroid.data.ThreadItem;

import org.junit.Before;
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
public class ThreadEntryEditActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    private String threadUrl;

    @Before
    public void setUp() throws Exception {
        threadUrl = standIn.base + "test/read.cgi/news/1765000000/";
        ThreadEntryListActivity reader = Robolectric.buildActivity(ThreadEntryListActivity.class,
                new Intent().setData(Uri.parse(threadUrl))).setup().get();
        // Three entries with refreshing false mean the fetch has finished and the thread object is
        // ready for saveDraft.
        waitFor(() -> reader.adapter.getCount() == 3 && !reader.thread.refreshing);
        reader.getAgentManager().getDatabaseAgent().saveDraft("下書き", reader.thread);
    }

    private static EditText field(ThreadEntryEditActivity activity, int id) {
        return activity.findViewById(id);
    }

    /**
     * Presses the positive button of the newest alert dialog, then idles so the work its handler
     * posted runs.
     */
    private static void confirm() {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /**
     * findThread answers through a callback, so the result goes into a one-element array the
     * lambda can write. waitFor idles until the result arrives, and a callback that delivers null
     * would make it time out.
     */
    private ThreadItem stored(ThreadEntryEditActivity activity) {
        ThreadItem[] found = new ThreadItem[1];
        activity.getAgentManager().getDatabaseAgent().findThread(activity.thread.boardKey, item -> found[0] = item);
        waitFor(() -> found[0] != null);
        return found[0];
    }

    @Test
    public void draftClearAndSend() throws Exception {
        ThreadEntryEditActivity activity = Robolectric.buildActivity(ThreadEntryEditActivity.class,
                new Intent().setData(Uri.parse(threadUrl))).setup().get();
        // The draft saved in setUp fills the body once the thread loads.
        waitFor(() -> "下書き".equals(field(activity, R.id.entry_edit_body).getText().toString()));
        assertEquals("新駅開業のニュース", activity.getTitle().toString());
        clickMenu(activity, R.string.menu_clear);
        // After clearing, the mail field holds sage.
        assertEquals("sage", field(activity, R.id.entry_edit_mail).getText().toString());
        clickMenu(activity, R.string.menu_send);
        // An empty body sends nothing and raises no confirmation dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        field(activity, R.id.entry_edit_body).setText("テスト投稿");
        clickMenu(activity, R.string.menu_send);
        confirm();
        waitFor(activity::isFinishing);
        // The post landed in the thread's dat file in the temporary copy, with sage between field
        // separators.
        assertTrue(Files.readString(new File(standIn.dir, "news/dat/1765000000.dat").toPath(),
                java.nio.charset.Charset.forName("Shift_JIS")).contains("<>sage<>") );
        ThreadItem thread = stored(activity);
        assertTrue(thread.recentPostTime > 0);
        // After a successful post, the thread records a post time and its draft is gone.
        assertNull(thread.template);
    }

    @Test
    public void refusedPostKeepsTextAndLeavingKeepsOrDeletesDraft() {
        ActivityController<ThreadEntryEditActivity> controller = Robolectric.buildActivity(ThreadEntryEditActivity.class,
                new Intent().setData(Uri.parse(threadUrl)).putExtra(Intent.EXTRA_TEXT, ">>1\n")).setup();
        ThreadEntryEditActivity activity = controller.get();
        waitFor(() -> activity.thread != null);
        assertEquals(">>1\n", field(activity, R.id.entry_edit_body).getText().toString());
        // A body of spaces still gets a confirmation, unlike an empty one. The server's refusal
        // then shows the post-failed dialog and leaves the text in place.
        field(activity, R.id.entry_edit_body).setText("  ");
        clickMenu(activity, R.string.menu_send);
        confirm();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && shadowOf(ShadowAlertDialog.getLatestAlertDialog())
                .getTitle().toString().equals(activity.getString(R.string.dialog_post_failed)));
        assertEquals("  ", field(activity, R.id.entry_edit_body).getText().toString());
        // Pausing writes the current body as the thread's template.
        controller.pause();
        assertEquals("  ", stored(activity).template);
        controller.resume();
        // Deleting after confirming finishes the screen and clears the template.
        clickMenu(activity, R.string.menu_delete);
        confirm();
        assertTrue(activity.isFinishing());
        assertNull(stored(activity).template);
    }

    @Test
    public void newThreadOpensItAndArchiveIsReadOnly() {
        ThreadEntryEditActivity activity = Robolectric.buildActivity(NewThreadEditActivity.class,
                new Intent().setData(Uri.parse(standIn.base + "tech/"))).setup().get();
        field(activity, R.id.entry_edit_subject).setText("新しいスレ");
        field(activity, R.id.entry_edit_body).setText("本文");
        // submitEntry is called directly rather than through the send menu.
        activity.submitEntry();
        waitFor(activity::isFinishing);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        // The opened URL must be a read.cgi thread URL on the tech board. The message argument
        // shows the actual URL if the check fails.
        assertTrue(opened.getDataString(), opened.getDataString().startsWith(standIn.base + "test/read.cgi/tech/17"));
        ThreadEntryEditActivity archive = Robolectric.buildActivity(NewThreadEditActivity.class,
                new Intent().setData(Uri.parse("http://kako.localhost/tech/"))).setup().get();
        archive.submitEntry();
        assertEquals(archive.getString(R.string.toast_read_only), ShadowToast.getTextOfLatestToast());
    }
}
