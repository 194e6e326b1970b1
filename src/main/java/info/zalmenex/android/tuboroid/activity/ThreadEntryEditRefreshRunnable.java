/*
 * Runnable that asks the entry post callback owner's activity to refresh its thread when run.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.tuboroid.agent.EntryPostCallback;

public final class ThreadEntryEditRefreshRunnable implements
        Runnable
{
    private EntryPostCallback owner;
    
    public ThreadEntryEditRefreshRunnable(EntryPostCallback owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void run()
    {
        owner.activity.refreshThread();
    }
}
