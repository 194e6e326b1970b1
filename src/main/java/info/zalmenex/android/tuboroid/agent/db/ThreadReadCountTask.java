/*
 * Raises the stored read_count of one thread to a given value and never lowers it.
 */
package info.zalmenex.android.tuboroid.agent.db;

import android.content.ContentValues;

import info.zalmenex.android.lib.agent.db.SQLiteTask;
import info.zalmenex.android.tuboroid.data.ThreadItem;

final class ThreadReadCountTask implements SQLiteTask {
    private DatabaseHelper helper;
    
    private final int readCount;
    
    private final ThreadItem thread;
    
    ThreadReadCountTask(DatabaseHelper helper, int readCount, ThreadItem thread) {
        this.helper = helper;
        this.readCount = readCount;
        this.thread = thread;
    }
    
    @Override
    public void run() {
        ContentValues values = new ContentValues();
        values.put("read_count", readCount);
        
        // The extra read_count < ? term lets the count only grow. For example, stored 50 with
        // readCount 40 stays 50, while stored 30 becomes 40; an equal value leaves the row
        // untouched.
        String where = "board_server = ? AND board_tag = ? AND id = ? AND read_count < ?";
        String[] args = { thread.boardKey.server, thread.boardKey.tag,
                String.valueOf(thread.number), String.valueOf(readCount) };
        
        helper.database.update("threads", values, where, args);
    }
    
    /**
     * An abort does nothing.
     */
    @Override
    public void onAborted() {
    }
    
}
