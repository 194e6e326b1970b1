/*
 * Runnable that asks the entry post callback owner's activity to update its thread when run.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.tuboroid.agent.EntryPostCallback;

public final class ThreadEntryEditUpdateRunnable implements
        Runnable
{
    private EntryPostCallback owner;
    
    public ThreadEntryEditUpdateRunnable(EntryPostCallback owner)
    {
        this.owner = owner;
    }
    
    @Override
    public final void run()
    {
        owner.activity.updateThread();
    }
}
