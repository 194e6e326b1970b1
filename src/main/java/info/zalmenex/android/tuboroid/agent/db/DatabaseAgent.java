/*
 * Queues every board and thread read or write as one job on a single-thread executor. Jobs
 * therefore run strictly in the order submitted and never at once on the one writable database
 * that DatabaseHelper opens. Public methods return immediately, and results reach listeners and
 * callbacks on the executor thread, not the caller's. Simple jobs are written here as lambdas, and
 * others are delegated to task classes queued the same way. Either kind gets onAborted when a
 * database error stops it or the executor refuses it. Because order is kept, an update queued
 * before a read is seen by that read.
 */
package info.zalmenex.android.tuboroid.agent.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import info.zalmenex.android.lib.agent.db.SQLiteQueryCallback;
import info.zalmenex.android.lib.agent.db.SQLiteTask;
import info.zalmenex.android.lib.agent.db.SimpleSQLiteTask;
import info.zalmenex.android.tuboroid.agent.BoardListFetchListener;
import info.zalmenex.android.tuboroid.agent.BoardListener;
import info.zalmenex.android.tuboroid.agent.task.ThreadItemCallback;
import info.zalmenex.android.tuboroid.data.Board;
import info.zalmenex.android.tuboroid.data.BoardColumns;
import info.zalmenex.android.tuboroid.data.BoardKey;
import info.zalmenex.android.tuboroid.data.TestReadThread;
import info.zalmenex.android.tuboroid.data.ThreadColumns;
import info.zalmenex.android.tuboroid.data.ThreadItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;

/** Runs the database tasks one at a time on its own thread. */
public final class DatabaseAgent {
    private final DatabaseHelper helper;
    
    /**
     * One worker thread for the agent's whole life; nothing shown here shuts it down.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    
    public DatabaseAgent(Context context) {
        helper = new DatabaseHelper(context);
    }
    
    /** The threads of a cursor on rows of ThreadColumns.PROJECTION. */
    public static List<ThreadItem> toList(Cursor cursor) {
        List<ThreadItem> list = new ArrayList<ThreadItem>();
        while (cursor.moveToNext()) {
            list.add(new TestReadThread(cursor));
        }
        return list;
    }
    
    /** A task that fails with a database error, or cannot be queued, is aborted instead. */
    private void send(final SQLiteTask task) {
        try {
            executor.execute(() -> {
                try {
                    task.run();
                } catch (SQLException e) {
                    task.onAborted();
                }
            });
        } catch (RejectedExecutionException e) {
            // When the executor refuses the job, onAborted runs at once on the caller's thread.
            task.onAborted();
        }
    }
    
    private void send(final Runnable job) {
        // Wraps a plain job so it gets the same error handling as a task.
        send(new SimpleSQLiteTask() {
            public void run() {
                job.run();
            }
        });
    }
    
    /** Gives the stored row of the board, or stores the board first when it has none. */
    public void openBoard(final Board board, final BoardListener listener) {
        send(() -> {
            Cursor cursor = helper.database.query("boards", BoardColumns.PROJECTION, "server = ? AND tag = ?",
                    new String[] { board.key.server, board.key.tag }, null, null, null);
            // server and tag are unique together in the boards table, so at most one row matches.
            Board stored = cursor.moveToFirst() ? Board.fromCursor(cursor) : null;
            cursor.close();
            if (stored != null) {
                listener.onBoardLoaded(stored);
            } else {
                // A board with no row is saved inside the same job, so no other job can store it
                // between the check and the insert; BoardSaveTask then reports the board to the
                // listener.
                new BoardSaveTask(helper, board, listener::onBoardLoaded, null, null).run();
            }
        });
    }
    
    public void setBoardFavorite(final Board board, final boolean favorite, final Runnable next) {
        send(() -> {
            ContentValues values = new ContentValues();
            values.put("is_favorite", favorite ? 1 : 0);
            // A board with no row updates nothing, and next still runs.
            helper.database.update("boards", values, "server = ? AND tag = ?",
                    new String[] { board.key.server, board.key.tag });
            next.run();
        });
    }
    
    /** Stores the categories' boards; a board already stored keeps its row and favorite flag. */
    public void saveBoardList(final List<String> groups, final List<? extends List> children) {
        send(() -> {
            // One transaction covers the whole list. If any statement throws, endTransaction runs
            // without setTransactionSuccessful and every change of this call is rolled back.
            helper.database.beginTransaction();
            try {
                for (int i = 0; i < groups.size(); i++) {
                    // groups and children are parallel lists: children.get(i) holds the boards of
                    // groups.get(i), and each element must be a Board.
                    for (Object item : children.get(i)) {
                        Board board = (Board) item;
                        ContentValues values = board.toContentValues();
                        values.put("category", groups.get(i));
                        // update returns the number of rows changed; 0 means the board has no row
                        // yet, so it is inserted.
                        if (helper.database.update("boards", values, "server = ? AND tag = ?",
                                new String[] { board.key.server, board.key.tag }) == 0) {
                            helper.database.insert("boards", null, values);
                        }
                    }
                }
                helper.database.setTransactionSuccessful();
            } finally {
                helper.database.endTransaction();
            }
        });
    }
    
    /**
     * Reads the stored boards grouped by category, in the stored order; boards opened from links
     * have no category and go to "". Runs onEmpty instead when nothing is stored.
     */
    public void loadBoardList(final BoardListFetchListener listener, final Runnable onEmpty) {
        send(() -> {
            // The first six columns follow BoardColumns.PROJECTION in order so Board.fromCursor
            // can read them; column 6 is the category with NULL turned into "".
            Cursor cursor = helper.database.rawQuery("SELECT _id, is_favorite, is_external, name, server, tag,"
                    + " IFNULL(category, '') FROM boards ORDER BY _id", null);
            ArrayList<String> groups = new ArrayList<String>();
            ArrayList<ArrayList<Board>> children = new ArrayList<ArrayList<Board>>();
            while (cursor.moveToNext()) {
                String category = cursor.getString(6);
                // Categories are kept in order of first appearance by _id. Rows A in X, B without
                // category and C in X give groups [X, ""] and children [[A, C], [B]].
                int index = groups.indexOf(category);
                if (index < 0) {
                    index = groups.size();
                    groups.add(category);
                    children.add(new ArrayList<Board>());
                }
                children.get(index).add(Board.fromCursor(cursor));
            }
            cursor.close();
            // With onEmpty null, an empty table still reaches the listener as empty lists.
            if (groups.isEmpty() && onEmpty != null) {
                onEmpty.run();
            } else {
                listener.onReceived(groups, children, null);
            }
        });
    }
    
    /** Gives the stored row of the thread named by the key, or a new thread when none is stored. */
    public void findThread(final BoardKey key, final ThreadItemCallback callback) {
        send(() -> {
            // board_server, board_tag and id are unique together, so at most one row matches.
            Cursor cursor = helper.database.query("threads", ThreadColumns.PROJECTION,
                    "board_server = ? AND board_tag = ? AND id = ?",
                    new String[] { key.server, key.tag, String.valueOf(key.number) }, null, null, null);
            ThreadItem item = cursor.moveToFirst() ? new TestReadThread(cursor)
                    : new TestReadThread(key.server, key, key.number, "");
            cursor.close();
            callback.onThreadLoaded(item);
        });
    }
    
    /** Stores the thread, adding its row when it has none. */
    public void storeThread(final ThreadItem thread) {
        send(() -> {
            ContentValues values = thread.toUpdateValues();
            values.put("board_server", thread.boardKey.server);
            values.put("board_tag", thread.boardKey.tag);
            values.put("id", thread.number);
            // CONFLICT_IGNORE adds a row only when none exists for this board and number, leaving
            // an existing row as is. ThreadUpdateTask, run in the same job, then writes the values
            // into whichever row is there.
            helper.database.insertWithOnConflict("threads", null, values, SQLiteDatabase.CONFLICT_IGNORE);
            new ThreadUpdateTask(helper, thread).run();
        });
    }
    
    public void updateThread(ThreadItem thread) {
        send(new ThreadUpdateTask(helper, thread));
    }
    
    public void updateThreads(List threads) {
        send(new ThreadBatchUpdateTask(helper, threads));
    }
    
    /** Deletes the threads one after another. */
    public void deleteThreads(List<ThreadItem> threads) {
        // Each new ThreadDeleteTask is given the one built before it, so the list becomes one
        // chain and only the last-built task is queued. An empty list queues nothing.
        SQLiteTask task = null;
        for (ThreadItem thread : threads) {
            task = new ThreadDeleteTask(helper, thread, task);
        }
        if (task != null) {
            send(task);
        }
    }
    
    public void saveDraft(String draft, ThreadItem thread) {
        send(new ThreadDraftTask(helper, draft, thread));
    }
    
    public void queryThreads(int sortByPost, SQLiteQueryCallback listener) {
        send(new ThreadListQueryTask(helper, sortByPost, listener));
    }
    
    /** Stores the scroll position, then the read count. */
    public void savePosition(ThreadItem thread, int readCount) {
        send(new ThreadPositionTask(helper, thread, new ThreadReadCountTask(helper, readCount, thread)));
    }
    
    public void saveRecentPost(ThreadItem thread) {
        send(new ThreadRecentPostTask(helper, thread));
    }
}
