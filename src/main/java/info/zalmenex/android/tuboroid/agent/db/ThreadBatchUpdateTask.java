/*
 * Writes each thread's batch values into its matching "threads" row, matched by board server,
 * board tag and thread number; no row is ever inserted.
 */
package info.zalmenex.android.tuboroid.agent.db;

import android.content.ContentValues;

import java.util.List;

import info.zalmenex.android.lib.agent.db.SQLiteTask;
import info.zalmenex.android.tuboroid.data.ThreadItem;

final class ThreadBatchUpdateTask implements SQLiteTask {
    private DatabaseHelper helper;
    
    /**
     * Raw list whose elements run casts to ThreadItem, so any other element type stops the loop
     * with rows before it already updated.
     */
    private final List threads;
    
    ThreadBatchUpdateTask(DatabaseHelper helper, List threads) {
        this.helper = helper;
        this.threads = threads;
    }
    
    @Override
    public void run() {
        for (ThreadItem thread : (List<ThreadItem>) threads) {
            ContentValues values = thread.toBatchValues();
            
            String where = "board_server = ? AND board_tag = ? AND id = ?";
            String[] args = { thread.boardKey.server, thread.boardKey.tag,
                    String.valueOf(thread.number) };
            
            helper.database.update("threads", values, where, args);
        }
    }
    
    /**
     * An abort does nothing and reports nothing.
     */
    @Override
    public void onAborted() {
    }
    
}
