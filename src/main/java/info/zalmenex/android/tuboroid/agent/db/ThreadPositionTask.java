/*
 * Saves the two position values recent_pos and recent_pos_y into one thread row, matched by board
 * server, board tag and thread number. An optional chained task then runs in the same call.
 */
package info.zalmenex.android.tuboroid.agent.db;

import android.content.ContentValues;

import info.zalmenex.android.lib.agent.db.SQLiteTask;
import info.zalmenex.android.tuboroid.data.ThreadItem;

final class ThreadPositionTask implements SQLiteTask {
    private DatabaseHelper helper;
    
    private final ThreadItem thread;
    
    /**
     * Runs after the update, or receives the abort when this task is aborted; null ends the chain.
     */
    private final SQLiteTask next;
    
    ThreadPositionTask(DatabaseHelper helper, ThreadItem thread, SQLiteTask next) {
        this.helper = helper;
        this.thread = thread;
        this.next = next;
    }
    
    @Override
    public void run() {
        ContentValues values = new ContentValues();
        values.put("recent_pos", thread.recentPos);
        values.put("recent_pos_y", thread.recentPosY);
        
        String where = "board_server = ? AND board_tag = ? AND id = ?";
        String[] args = { thread.boardKey.server, thread.boardKey.tag,
                String.valueOf(thread.number) };
        
        // If no row matches, nothing is written, but the chained task still runs.
        helper.database.update("threads", values, where, args);
        if (next != null) {
            next.run();
        }
    }
    
    @Override
    public void onAborted() {
        if (next != null) {
            next.onAborted();
        }
    }
    
}
