/*
 * Drives BoardListActivity against the rule's board server. It covers first load and storage,
 * reload with success and failure, the refresh menu reading the database, and the settings, help,
 * about and font-size paths. Each test gets its own server and temporary data through the rule.
 * The store helper writes extra boards straight through the DatabaseAgent, so the screen can be
 * checked reading them back.
 */
package info.zalmenex.android.tuboroid.activity;

import static info.zalmenex.android.tuboroid.StandIn.clickMenu;
import static info.zalmenex.android.tuboroid.StandIn.nextScreen;
import static info.zalmenex.android.tuboroid.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.preference.PreferenceManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import info.zalmenex.android.tuboroid.R;
import info.zalmenex.android.tuboroid.StandIn;
import info.zalmenex.android.tuboroid.data.Board;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BoardListActivityTest {
    @Rule
    public final StandIn standIn = new StandIn();

    /**
     * Waits only for the first group, so callers that need a later count must wait again
     * themselves.
     */
    static BoardListActivity start() {
        BoardListActivity activity = Robolectric.buildActivity(BoardListActivity.class).setup().get();
        waitFor(() -> activity.listAdapter.getGroupCount() > 0);
        return activity;
    }

    @Test
    public void firstStartFetchesStoresAndOpensBoards() {
        BoardListActivity activity = start();
        assertEquals(Arrays.asList("ニュース", "雑談"), Arrays.asList(activity.listAdapter.getGroup(0),
                activity.listAdapter.getGroup(1)));
        assertEquals("ニュース速報", ((Board) activity.listAdapter.getChild(0, 0)).name);
        // Position (0, 0) is the first board of the first category. The started intent carries the
        // board URL, here base plus news/.
        activity.onChildClick(null, null, 0, 0, 0);
        assertEquals(standIn.base + "news/", shadowOf(activity).getNextStartedActivity().getData().toString());
        clickMenu(activity, R.string.menu_favorites);
        assertEquals(FavoriteListActivity.class.getName(), nextScreen(activity));
        // stored: a later start with the server down reads the same list from the database
        standIn.stop();
        // Makes two fresh starts, one per group count, with the server down. The test expects the
        // three boards that the first fetch stored.
        assertEquals(3, start().listAdapter.getChildrenCount(0) + start().listAdapter.getChildrenCount(1));
    }

    @Test
    public void reloadReplacesListAndFailedFetchShowsToast() throws Exception {
        BoardListActivity activity = start();
        // Appends one category line as Shift_JIS bytes, so the next reload sees a third group.
        Files.write(new File(standIn.dir, "boards.txt").toPath(), "趣味<>hobby<>趣味の板\n".getBytes("Shift_JIS"),
                StandardOpenOption.APPEND);
        clickMenu(activity, R.string.menu_reload);
        // The progress dialog must be the dialog on screen while the reload runs.
        assertSame(activity.reloadProgress, ShadowDialog.getLatestDialog());
        waitFor(() -> activity.listAdapter.getGroupCount() == 3);
        assertFalse(activity.reloadProgress.isShowing());
        // With the server gone, the second reload must toast, hide the dialog and leave the three
        // groups in place.
        standIn.stop();
        clickMenu(activity, R.string.menu_reload);
        waitFor(() -> activity.getString(R.string.toast_reload_board_list_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.reloadProgress.isShowing());
        assertEquals(3, activity.listAdapter.getGroupCount());
    }

    private static void store(BoardListActivity activity, String category, String url) {
        // Builds a board keyed by the URL. The external flag is what the refresh test later checks
        // for.
        Board board = Board.create(0, url, "", Board.fromUri(Uri.parse(url)));
        board.external = true;
        // saveBoardList takes parallel lists, category names and the boards under each, here one
        // of each.
        activity.getAgentManager().getDatabaseAgent().saveBoardList(Collections.singletonList(category),
                Collections.singletonList(new ArrayList<>(Collections.singletonList(board))));
    }

    private static CharSequence text(View row) {
        return ((TextView) ((ViewGroup) row).getChildAt(0)).getText();
    }

    @Test
    public void refreshReadsDatabaseAndShowsOthers() {
        ActivityController<BoardListActivity> controller = Robolectric.buildActivity(BoardListActivity.class).setup();
        BoardListActivity activity = controller.get();
        // The first fetch gives two groups. The stored board adds the third only after the refresh
        // menu rereads the database.
        waitFor(() -> activity.listAdapter.getGroupCount() == 2);
        store(activity, "", "http://other.example/ext/");
        clickMenu(activity, R.string.menu_refresh);
        waitFor(() -> activity.listAdapter.getGroupCount() == 3);
        assertTrue(((Board) activity.listAdapter.getChild(2, 0)).external);
        // A board stored under the empty category name shows under the others label.
        assertEquals(activity.getString(R.string.text_board_category_others),
                text(activity.listAdapter.getGroupView(2, true, null, null)));
        // coming back to the screen reads the list again
        store(activity, "新", "http://other.example/new/");
        // Walking the controller through pause, stop, restart, start and resume is what triggers
        // the reread. The count reaches 4 because the category stored earlier is still there.
        controller.pause().stop().restart().start().resume();
        waitFor(() -> activity.listAdapter.getGroupCount() == 4);
    }

    @Test
    public void settingsHelpAboutAndFontSize() {
        BoardListActivity activity = start();
        clickMenu(activity, R.string.menu_settings);
        assertEquals(SettingsActivity.class.getName(), nextScreen(activity));
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The settings screen is built separately because nextScreen only checks the intent's
        // class.
        assertEquals(3, settings.getPreferenceScreen().getPreferenceCount());
        clickMenu(activity, R.string.menu_help);
        assertEquals(HelpActivity.class.getName(), nextScreen(activity));
        clickMenu(activity, R.string.menu_about);
        AlertDialog about = ShadowAlertDialog.getLatestAlertDialog();
        // The expected version text starts with a space.
        assertEquals(" 1.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        // The font size is stored as a string, and only a screen started afterwards picks it up,
        // so the check uses a new activity.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("pref_font_size", "22").commit();
        BoardListActivity resized = start();
        View row = ((ViewGroup) resized.listAdapter.getChildView(0, 0, false, null, null)).getChildAt(0);
        // getTextSize is in pixels and is compared to 22 within a 0.01 tolerance.
        assertEquals(22f, ((TextView) row).getTextSize(), 0.01f);
    }
}
