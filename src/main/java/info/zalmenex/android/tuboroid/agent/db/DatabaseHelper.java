package info.zalmenex.android.tuboroid.agent.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the database of boards and read threads.
 */
public final class DatabaseHelper extends SQLiteOpenHelper {
    
    final SQLiteDatabase database;
    
    public DatabaseHelper(Context context) {
        super(context, "tuboroid.db", null, 1);
        database = getWritableDatabase();
    }
    
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE boards (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL DEFAULT '',"
                + " server TEXT NOT NULL, tag TEXT NOT NULL, category TEXT, is_favorite INTEGER NOT NULL DEFAULT 0,"
                + " is_external INTEGER NOT NULL DEFAULT 0, UNIQUE (server, tag))");
        db.execSQL("CREATE TABLE threads (_id INTEGER PRIMARY KEY AUTOINCREMENT, board_server TEXT NOT NULL,"
                + " board_tag TEXT NOT NULL, id INTEGER NOT NULL, title TEXT NOT NULL DEFAULT '',"
                + " rank INTEGER NOT NULL DEFAULT 0, is_favorite INTEGER NOT NULL DEFAULT 0,"
                + " online_count INTEGER NOT NULL DEFAULT 0, read_count INTEGER NOT NULL DEFAULT 0,"
                + " recent_time INTEGER NOT NULL DEFAULT 0, recent_post_time INTEGER NOT NULL DEFAULT 0,"
                + " recent_pos INTEGER NOT NULL DEFAULT 0, recent_pos_y INTEGER NOT NULL DEFAULT 0,"
                + " is_alive INTEGER NOT NULL DEFAULT 1, edit_draft TEXT, UNIQUE (board_server, board_tag, id))");
    }
    
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
