/*
 * Implemented by SimpleSQLiteTask, which leaves onAborted empty.
 */
package info.zalmenex.android.lib.agent.db;

/** A database job run on the database thread; onAborted runs instead when it cannot run. */
public interface SQLiteTask
{
    void run();

    void onAborted();
}
