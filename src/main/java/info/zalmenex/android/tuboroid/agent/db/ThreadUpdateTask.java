/*
 * Copies a thread's update values into its matching "threads" row, keyed by board server, board
 * tag and thread number. A thread with no stored row changes nothing, and an abort is ignored.
 */
package info.zalmenex.android.tuboroid.agent.db;

import android.content.ContentValues;

import info.zalmenex.android.lib.agent.db.SQLiteTask;
import info.zalmenex.android.tuboroid.data.ThreadItem;

final class ThreadUpdateTask implements SQLiteTask {
    private DatabaseHelper helper;
    
    private final ThreadItem thread;
    
    ThreadUpdateTask(DatabaseHelper helper, ThreadItem thread) {
        this.helper = helper;
        this.thread = thread;
    }
    
    @Override
    public void run() {
        // Only the columns present in these values change; all other columns keep their stored
        // contents.
        ContentValues values = thread.toUpdateValues();
        
        String where = "board_server = ? AND board_tag = ? AND id = ?";
        String[] args = { thread.boardKey.server, thread.boardKey.tag,
                String.valueOf(thread.number) };
        
        helper.database.update("threads", values, where, args);
    }
    
    @Override
    public void onAborted() {
    }
    
}
