package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.tuboroid.agent.EntryPostCallback;

/**
 * Defers a refreshThread call on the post callback's activity.
 */
public final class ThreadEntryEditRefreshRunnable implements
        Runnable
{
    private EntryPostCallback agent;
    
    public ThreadEntryEditRefreshRunnable(EntryPostCallback agent)
    {
        this.agent = agent;
    }
    
    @Override
    public final void run()
    {
        agent.activity.refreshThread();
    }
}
