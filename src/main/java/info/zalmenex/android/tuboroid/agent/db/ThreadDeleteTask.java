/*
 * Deletes one thread row matched by board server, board tag and thread number. It then runs an
 * optional chained task in the same call, so several database steps run as one sequence.
 */
package info.zalmenex.android.tuboroid.agent.db;

import info.zalmenex.android.lib.agent.db.SQLiteTask;
import info.zalmenex.android.tuboroid.data.ThreadItem;

final class ThreadDeleteTask implements SQLiteTask {
    
    private DatabaseHelper helper;
    
    private final ThreadItem thread;
    
    private final SQLiteTask next;
    
    ThreadDeleteTask(DatabaseHelper helper, ThreadItem thread, SQLiteTask next) {
        this.helper = helper;
        this.thread = thread;
        this.next = next;
    }
    
    @Override
    public void run() {
        String where = "board_server = ? AND board_tag = ? AND id = ?";
        String[] args = { thread.boardKey.server, thread.boardKey.tag,
                String.valueOf(thread.number) };
        
        helper.database.delete("threads", where, args);
        // The chained task runs after the delete, so it sees the row already gone.
        if (next != null) {
            next.run();
        }
    }
    
    /**
     * The delete is skipped, but the abort is still passed down the chain so later tasks can
     * react.
     */
    @Override
    public void onAborted() {
        if (next != null) {
            next.onAborted();
        }
    }
    
}
