/*
 * Owns the app's single SQLite file and creates its two tables. boards is keyed uniquely by server
 * and tag, and threads uniquely by board server, board tag and thread id. The one writable
 * database is opened in the constructor and shared through the package-visible field with
 * DatabaseAgent and its tasks.
 */
package info.zalmenex.android.tuboroid.agent.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** Opens the database of boards and read threads. */
public final class DatabaseHelper extends SQLiteOpenHelper {
    
    final SQLiteDatabase database;
    
    public DatabaseHelper(Context context) {
        super(context, "tuboroid.db", null, 1);
        // Opening the database here runs onCreate on first use, on the constructing thread.
        database = getWritableDatabase();
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE boards (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT DEFAULT '',"
                + " server TEXT NOT NULL, tag TEXT NOT NULL, category TEXT, is_favorite INTEGER DEFAULT 0,"
                + " is_external INTEGER DEFAULT 0, UNIQUE (server, tag))");
        // Column order matches ThreadColumns.PROJECTION, which ThreadItem reads by index. is_alive
        // defaults to 1, matching a new thread's alive flag.
        db.execSQL("CREATE TABLE threads (_id INTEGER PRIMARY KEY AUTOINCREMENT, board_server TEXT NOT NULL,"
                + " board_tag TEXT NOT NULL, id INTEGER NOT NULL, title TEXT DEFAULT '',"
                + " rank INTEGER DEFAULT 0, is_favorite INTEGER DEFAULT 0,"
                + " online_count INTEGER DEFAULT 0, read_count INTEGER DEFAULT 0,"
                + " recent_time INTEGER DEFAULT 0, recent_post_time INTEGER DEFAULT 0,"
                + " recent_pos INTEGER DEFAULT 0, recent_pos_y INTEGER DEFAULT 0,"
                + " is_alive INTEGER DEFAULT 1, edit_draft TEXT, UNIQUE (board_server, board_tag, id))");
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
