/*
 * Stamps one thread row's recent_post_time with the current time, matched by board server, board
 * tag and thread number.
 */
package info.zalmenex.android.tuboroid.agent.db;

import android.content.ContentValues;

import info.zalmenex.android.lib.agent.db.SimpleSQLiteTask;
import info.zalmenex.android.tuboroid.data.ThreadItem;

final class ThreadRecentPostTask extends SimpleSQLiteTask {
    private DatabaseHelper helper;
    
    private final ThreadItem thread;
    
    ThreadRecentPostTask(DatabaseHelper helper, ThreadItem thread) {
        this.helper = helper;
        this.thread = thread;
    }
    
    @Override
    public void run() {
        ContentValues values = new ContentValues();
        // Integer division truncates milliseconds to whole seconds; for example, 12345999 ms
        // stores 12345. This column leads the list sort when sorting by post.
        values.put("recent_post_time", System.currentTimeMillis() / 1000);
        
        String where = "board_server = ? AND board_tag = ? AND id = ?";
        String[] args = { thread.boardKey.server, thread.boardKey.tag,
                String.valueOf(thread.number) };
        
        helper.database.update("threads", values, where, args);
    }
    
}
