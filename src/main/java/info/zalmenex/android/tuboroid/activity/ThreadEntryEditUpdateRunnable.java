package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.tuboroid.agent.EntryPostCallback;

/**
 * Defers an updateThread call on the post callback's activity.
 */
public final class ThreadEntryEditUpdateRunnable implements
        Runnable
{
    private EntryPostCallback agent;
    
    public ThreadEntryEditUpdateRunnable(EntryPostCallback agent)
    {
        this.agent = agent;
    }
    
    @Override
    public final void run()
    {
        agent.activity.updateThread();
    }
}
