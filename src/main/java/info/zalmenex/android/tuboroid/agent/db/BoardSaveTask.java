/*
 * Saves a board row keyed by server and tag unless one is already stored, then reports the outcome
 * through at most one callback. The task looks in the "boards" table first and inserts only when
 * no row matched. It chooses the callback from two facts: whether the row is new, and whether the
 * board's name is empty.
 */
package info.zalmenex.android.tuboroid.agent.db;

import android.content.ContentValues;
import android.database.Cursor;

import info.zalmenex.android.lib.agent.db.SQLiteTask;
import info.zalmenex.android.tuboroid.agent.NewBoardCallback;
import info.zalmenex.android.tuboroid.data.Board;
import info.zalmenex.android.tuboroid.data.BoardColumns;

final class BoardSaveTask implements SQLiteTask {
    private DatabaseHelper helper;
    
    private final Board board;
    
    private final NewBoardCallback listener;
    
    private final Runnable onEmpty;
    
    private final Runnable onFinish;
    
    BoardSaveTask(DatabaseHelper helper, Board board, NewBoardCallback listener, final Runnable onEmpty,
            final Runnable onFinish) {
        this.helper = helper;
        this.board = board;
        this.listener = listener;
        this.onEmpty = onEmpty;
        this.onFinish = onFinish;
    }
    
    @Override
    public void run() {
        // When no row matches, this stays the caller's board, so the name checks below test the
        // name passed in; when a row matches, it is replaced by the stored board.
        Board loadedBoard = board;
        
        ContentValues values = board.toContentValues();
        String selection = "server = ? AND tag = ?";
        String[] args = { board.key.server, board.key.tag };
        
        Cursor cursor = helper.database.query("boards", BoardColumns.PROJECTION,
                selection, args, null, null, null);
        boolean exists = false;
        if (cursor.getCount() > 0) {
            cursor.moveToFirst();
            loadedBoard = Board.fromCursor(cursor);
            exists = true;
        }
        cursor.close();
        // An existing row is never overwritten, so its stored name and flags stay as they were.
        if (!exists) {
            helper.database.insert("boards", null, values);
        }
        // A missing listener or onEmpty falls through to onFinish
        if (!exists && loadedBoard.name.length() > 0) {
            if (listener != null) {
                listener.onBoardAdded(loadedBoard);
                return;
            }
        } else if ((!exists || loadedBoard.name.length() == 0) && onEmpty != null) {
            onEmpty.run();
            return;
        }
        if (onFinish != null) {
            onFinish.run();
        }
    }
    
    /**
     * An abort reports through onEmpty, the same signal as a save that found no name, and onFinish
     * does not run.
     */
    @Override
    public void onAborted() {
        if (onEmpty != null) {
            onEmpty.run();
        }
    }
    
}
