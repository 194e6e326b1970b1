/*
 * Abstract thread that builds its key from a separate server and the board's tag, leaving URL
 * matching and filtering to subclasses.
 */
package info.zalmenex.android.tuboroid.data;

import android.database.Cursor;
import android.net.Uri;

import info.zalmenex.android.tuboroid.ThreadFilter;

/** A thread whose URLs follow one server layout. */
public abstract class ThreadBase extends ThreadItem {
    
    protected ThreadBase(String server, BoardKey boardKey, long key, String subject) {
        // The key takes the server argument, not boardKey.server, and the number truncated to int.
        super(new BoardKey(server, boardKey.tag, (int) key, 0), key, subject);
    }
    
    protected ThreadBase(Cursor cursor) {
        super(cursor);
    }
    
    public abstract int getThreadNumber(Uri uri);
    
    public abstract boolean accepts(ThreadFilter filter);
}
