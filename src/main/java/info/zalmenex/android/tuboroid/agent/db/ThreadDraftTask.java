/*
 * Stores a draft text in the edit_draft column of one thread row, matched by board server, board
 * tag and thread number; only run is overridden here.
 */
package info.zalmenex.android.tuboroid.agent.db;

import android.content.ContentValues;

import info.zalmenex.android.lib.agent.db.SimpleSQLiteTask;
import info.zalmenex.android.tuboroid.data.ThreadItem;

final class ThreadDraftTask extends SimpleSQLiteTask {
    private DatabaseHelper helper;
    
    private final String draft;
    
    private final ThreadItem thread;
    
    ThreadDraftTask(DatabaseHelper helper, String draft, ThreadItem thread) {
        this.helper = helper;
        this.draft = draft;
        this.thread = thread;
    }
    
    @Override
    public void run() {
        ContentValues values = new ContentValues();
        // The draft is written as given, so a null draft stores SQL NULL.
        values.put("edit_draft", draft);
        
        String where = "board_server = ? AND board_tag = ? AND id = ?";
        String[] args = { thread.boardKey.server, thread.boardKey.tag,
                String.valueOf(thread.number) };
        
        // If the thread has no stored row, nothing is inserted and the draft is not saved.
        helper.database.update("threads", values, where, args);
    }
}
