package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.tuboroid.agent.EntryPostCallback;

/**
 * Defers a loadSubject call with the key captured at construction.
 */
public final class ThreadEntryEditSubjectRunnable implements
        Runnable
{
    private EntryPostCallback agent;
    private final String key;
    
    public ThreadEntryEditSubjectRunnable(EntryPostCallback agent, String key)
    {
        this.agent = agent;
        this.key = key;
    }
    
    @Override
    public final void run()
    {
        agent.activity.loadSubject(key);
    }
}
