/*
 * Runs the thread database tasks synchronously through run() on a DatabaseHelper over the
 * Robolectric application. Rows are seeded and read back with raw SQL, so each assertion sees
 * exactly what a task wrote.
 */
package info.zalmenex.android.tuboroid.agent.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import info.zalmenex.android.lib.agent.db.SimpleSQLiteTask;
import info.zalmenex.android.tuboroid.data.BoardKey;
import info.zalmenex.android.tuboroid.data.ThreadItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTasksTest {
    private final DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());

    /**
     * The row and the returned item share board h/t and the id, which is how the tasks find the
     * row.
     */
    private ThreadItem insert(int number) {
        ThreadItem item = new ThreadItem(new BoardKey("h", "t", 0, 0), number, "t" + number);
        helper.database.execSQL("INSERT INTO threads (board_server, board_tag, id) VALUES ('h', 't', ?)",
                new Object[] { number });
        return item;
    }

    /**
     * Gives -1 when no row matches, which lets the delete test tell a removed row from a zero
     * value.
     */
    private int column(int number, String column) {
        Cursor cursor = helper.database.rawQuery("SELECT " + column + " FROM threads WHERE id = ?",
                new String[] { String.valueOf(number) });
        int value = cursor.moveToFirst() ? cursor.getInt(0) : -1;
        cursor.close();
        return value;
    }

    @Test
    public void readCountOnlyRises() {
        ThreadItem item = insert(1);
        new ThreadReadCountTask(helper, 50, item).run();
        // A lower count after 50 must leave 50 in place.
        new ThreadReadCountTask(helper, 30, item).run();
        assertEquals(50, column(1, "read_count"));
    }

    @Test
    public void batchUpdateTouchesEachListedRow() {
        ThreadItem a = insert(1), b = insert(2);
        // Row 3 is not in the batch and is expected to keep reading 0.
        insert(3);
        a.onlineCount = 10;
        b.onlineCount = 20;
        b.alive = false;
        new ThreadBatchUpdateTask(helper, Arrays.asList(a, b)).run();
        assertEquals(10, column(1, "online_count"));
        assertEquals(0, column(2, "is_alive"));
        assertEquals(0, column(3, "online_count"));
    }

    @Test
    public void deleteThenNext() {
        ThreadItem a = insert(1);
        final boolean[] ran = new boolean[1];
        // The follow-up task must run after the row is deleted.
        new ThreadDeleteTask(helper, a, new SimpleSQLiteTask() {
            public void run() {
                ran[0] = true;
            }
        }).run();
        assertEquals(-1, column(1, "id"));
        assertTrue(ran[0]);
    }
}
