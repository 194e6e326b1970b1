/*
 * Queries all thread rows with is_alive = 1 and hands the cursor to a callback, then closes the
 * cursor once the callback returns.
 */
package info.zalmenex.android.tuboroid.agent.db;

import android.database.Cursor;

import info.zalmenex.android.lib.agent.db.SQLiteQueryCallback;
import info.zalmenex.android.lib.agent.db.SQLiteTask;
import info.zalmenex.android.tuboroid.data.ThreadColumns;

final class ThreadListQueryTask implements SQLiteTask {
    private DatabaseHelper helper;
    
    /**
     * Only the value 1 adds recent_post_time as the leading sort key; any other value sorts by
     * recent_time alone.
     */
    private final int sortByPost;
    
    private final SQLiteQueryCallback listener;
    
    ThreadListQueryTask(DatabaseHelper helper, int sortByPost, SQLiteQueryCallback listener) {
        this.helper = helper;
        this.sortByPost = sortByPost;
        this.listener = listener;
    }
    
    @Override
    public void run() {
        String selection = "is_alive = 1";
        // For example, 1 gives "recent_post_time desc,recent_time desc" and 0 gives "recent_time
        // desc".
        String sortby = "";
        if (sortByPost == 1) {
            sortby += "recent_post_time desc,";
        }
        sortby += "recent_time desc";
        
        Cursor cursor = helper.database.query("threads", ThreadColumns.PROJECTION,
                selection, null, null, null, sortby);
        // The cursor is closed as soon as onQuery returns, so the callback must read its rows
        // before returning and must not keep it.
        listener.onQuery(cursor);
        cursor.close();
    }
    
    @Override
    public void onAborted() {
        listener.onAborted();
    }
    
}
