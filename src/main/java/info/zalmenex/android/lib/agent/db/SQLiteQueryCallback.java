/*
 * Callback of a database query: onQuery with its cursor, or onAborted.
 */
package info.zalmenex.android.lib.agent.db;

import android.database.Cursor;

public interface SQLiteQueryCallback
{
    /** The cursor is closed once this returns. */
    void onQuery(Cursor cursor);

    void onAborted();
}
