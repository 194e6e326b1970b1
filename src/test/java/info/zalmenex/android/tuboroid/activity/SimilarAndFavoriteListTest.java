/*
 * Covers SimilarThreadListActivity's search against the chat board, along with its cancel, reload
 * and failure paths. It also covers FavoriteListActivity's two sort orders. search builds the
 * screen with the board URL, search key and thread id extras, then waits until the status line
 * shows an outcome.
 */
package info.zalmenex.android.tuboroid.activity;

import static info.zalmenex.android.tuboroid.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.ListView;

import info.zalmenex.android.lib.activity.base.CancelToken;
import info.zalmenex.android.tuboroid.R;
import info.zalmenex.android.tuboroid.StandIn;
import info.zalmenex.android.tuboroid.agent.db.DatabaseAgent;
import info.zalmenex.android.tuboroid.data.Board;
import info.zalmenex.android.tuboroid.data.ThreadItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class SimilarAndFavoriteListTest {
    @Rule
    public final StandIn standIn = new StandIn();

    private SimilarThreadListActivity search(String key, long id) {
        SimilarThreadListActivity activity = Robolectric.buildActivity(SimilarThreadListActivity.class, new Intent()
                .setData(Uri.parse(standIn.base + "chat/")).putExtra("KEY_SEARCH_KEY_NAME", key)
                .putExtra("KEY_SEARCH_THREAD_ID", id)).setup().get();
        // An empty status or the searching text means the search is still running. Anything else
        // is a result count, the none-found text or an error.
        waitFor(() -> activity.status.getText().length() > 0 && !activity.getString(R.string.dialog_searching)
                .equals(activity.status.getText().toString()));
        return activity;
    }

    @Test
    public void similarThreadsLeaveTheThreadOutAndCancelDropsResults() {
        // Searching with the Part1 title and its own thread id returns only Part2, so the thread
        // whose id is passed is left out.
        SimilarThreadListActivity activity = search("雑談スレ Part1", 1765300000L);
        assertEquals(1, activity.adapter.getCount());
        assertEquals("雑談スレ Part2", ((ThreadItem) activity.adapter.getItem(0)).title);
        assertEquals("1 similar threads", activity.status.getText().toString());
        CancelToken canceled = new CancelToken();
        canceled.canceled = true;
        // A callback under an already canceled token gets an empty list. The adapter must keep its
        // one item, which shows that canceled results are dropped.
        new SimilarThreadListLoaderCallback(activity, canceled).onReceived(Collections.emptyList());
        // Idles so anything the callback posted has run before the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, activity.adapter.getCount());
        // Reload starts a new search and cancel follows at once. With a result listed, the test
        // expects the screen to stay open and the item to come back.
        new SimilarThreadListReloadListener(activity).onClick(null);
        new SimilarThreadListCancelListener(activity).onCancel(null);
        assertFalse(activity.isFinishing());
        waitFor(() -> activity.adapter.getCount() == 1);
        // Thread id 0 with an unmatched key yields the no-similar text, and cancelling on that
        // empty screen finishes it.
        SimilarThreadListActivity none = search("天気", 0);
        assertEquals(activity.getString(R.string.text_no_similar_threads), none.status.getText().toString());
        new SimilarThreadListCancelListener(none).onCancel(null);
        assertTrue(none.isFinishing());
        standIn.stop();
        // With the server stopped, the failure text goes to the status line.
        SimilarThreadListActivity failed = search("雑談", 0);
        assertEquals(activity.getString(R.string.toast_reload_thread_list_failed), failed.status.getText().toString());
    }

    @Test
    public void favoriteListInBothOrdersOpensThread() {
        // This first screen serves only to reach the database and preferences before any threads
        // are stored.
        FavoriteListActivity activity = Robolectric.buildActivity(FavoriteListActivity.class).setup().get();
        DatabaseAgent db = activity.getAgentManager().getDatabaseAgent();
        Board board = Board.create(0, "", "", Board.fromUri(Uri.parse(standIn.base + "chat/")));
        // Both threads sit under the chat board's key. lastUpdate values 1 and 2 decide the
        // default order, which puts "new" first.
        ThreadItem older = new ThreadItem(board.key, 1765300000, "old"), newer = new ThreadItem(board.key, 1765400000, "new");
        older.lastUpdate = 1;
        newer.lastUpdate = 2;
        db.storeThread(older);
        db.storeThread(newer);
        // Only older gets a recent post, and the second sort order ranks it first.
        db.saveRecentPost(older);
        FavoriteListActivity byRead = Robolectric.buildActivity(FavoriteListActivity.class).setup().get();
        waitFor(() -> byRead.adapter.getCount() == 2);
        assertEquals("new", byRead.adapter.getItem(0).title);
        // Sort order 1 is set before byPost is built. byRead was already built under the default
        // order.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putInt("PREF_KEY_THREAD_SORT_ORDER", 1).commit();
        FavoriteListActivity byPost = Robolectric.buildActivity(FavoriteListActivity.class).setup().get();
        waitFor(() -> byPost.adapter.getCount() == 2);
        assertEquals("old", byPost.adapter.getItem(0).title);
        ((ListView) ((ViewGroup) byPost.findViewById(android.R.id.content)).getChildAt(0)).performItemClick(null, 0, 0);
        assertEquals(older.getThreadUrl(), shadowOf(byPost).getNextStartedActivity().getDataString());
    }
}
