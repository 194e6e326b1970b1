/*
 * Checks the rules kept by Board, TestReadThread and ThreadItem. It covers how a URL maps to a
 * board key and a type id, which read.cgi URIs count as thread links, and how each sort order
 * ranks threads.
 */
package info.zalmenex.android.tuboroid.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {
    private static Board board(String url) {
        BoardKey key = Board.fromUri(Uri.parse(url));
        return Board.create(0, "n", "t", key);
    }

    @Test
    public void hostTypesAndKeys() {
        // Type ids depend on the host: 1, 2 for the archive host, 3 for the two-level host, and 0
        // for a plain address.
        assertEquals(1, board("http://bbs.test/tag/").getTypeId());
        Board archive = board("http://kako.example.jp/old/");
        assertEquals(2, archive.getTypeId());
        assertTrue(archive.isReadOnly());
        // An archive board is read-only and gives no post sender.
        assertNull(archive.createPostSender(null));
        Board special = board("http://jbbs.example.jp/game/4567/");
        assertEquals(3, special.getTypeId());
        // The two-level host keeps both path parts as its tag and takes the thread number from
        // read.cgi.
        assertEquals("game/4567", special.key.tag);
        assertEquals(89, Board.fromUri(Uri.parse("http://jbbs.example.jp/test/read.cgi/game/4567/89/")).number);
        Board plain = board("http://127.0.0.1:8080/news/");
        assertEquals(0, plain.getTypeId());
        assertEquals("http://127.0.0.1:8080/news/subject.txt", plain.getIndexUrl());
        // a test host wins over the archive check
        assertEquals(1, board("http://kako.bbs.test/x/").getTypeId());
        // A URL with no board path gives no key.
        assertNull(Board.fromUri(Uri.parse("http://host")));
    }

    @Test
    public void testReadUris() {
        assertTrue(TestReadThread.isTestReadUri(Uri.parse("http://h/test/read.cgi/tag/123/")));
        // The thread number must be a positive number, so 0 and letters are refused.
        assertFalse(TestReadThread.isTestReadUri(Uri.parse("http://h/test/read.cgi/tag/0/")));
        assertFalse(TestReadThread.isTestReadUri(Uri.parse("http://h/test/read.cgi/tag/abc/")));
        assertFalse(TestReadThread.isTestReadUri(Uri.parse("http://h/tag/")));
    }

    private static ThreadItem thread(int number, int rank, boolean favorite, long posted) {
        ThreadItem item = new ThreadItem(new BoardKey("h", "t", 0, 0), number, "t" + number);
        item.rank = rank;
        item.favorite = favorite;
        item.recentPostTime = posted;
        return item;
    }

    private static List<Integer> order(int sortOrder, ThreadItem... items) {
        List<ThreadItem> list = new ArrayList<>(Arrays.asList(items));
        Collections.sort(list, ThreadItem.getComparator(sortOrder));
        List<Integer> numbers = new ArrayList<>();
        for (ThreadItem item : list) {
            numbers.add(item.number);
        }
        return numbers;
    }

    @Test
    public void comparators() {
        ThreadItem a = thread(1, 3, false, 0), b = thread(2, 0, false, 0), c = thread(3, 1, false, 0);
        ThreadItem fav = thread(4, 1, true, 0), posted = thread(5, 2, false, 1700000000000L);
        ThreadItem newer = thread(6, 4, false, 1760000000000L), seen = thread(7, 2, false, posted.recentPostTime);
        seen.lastUpdate = posted.recentPostTime;
        // Order 0 puts the ranked threads first in rank order 1, 2, 3, 4, then the rank-0 thread,
        // and the favorite last despite its rank 1.
        assertEquals(Arrays.asList(3, 5, 1, 6, 2, 4), order(0, a, b, c, fav, posted, newer));
        // Order 1 puts threads with a post time first (7, 5, 6), then the rest in rank order 1, 3,
        // 0, and the favorite again last.
        assertEquals(Arrays.asList(7, 5, 6, 3, 1, 2, 4), order(1, a, b, c, fav, posted, newer, seen));
    }
}
