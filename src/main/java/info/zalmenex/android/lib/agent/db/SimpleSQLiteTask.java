/*
 * Lets subclasses supply only run, ignoring aborts with an empty onAborted.
 */
package info.zalmenex.android.lib.agent.db;

public abstract class SimpleSQLiteTask implements SQLiteTask
{
    @Override
    public void onAborted()
    {
    }
}
