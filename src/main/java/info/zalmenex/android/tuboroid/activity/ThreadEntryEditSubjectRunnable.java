package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.tuboroid.agent.EntryPostCallback;

/**
 * Defers a loadSubject call with the key captured at construction.
 */
public final class ThreadEntryEditSubjectRunnable implements
        Runnable
{
    private EntryPostCallback owner;
    private final String key;
    
    public ThreadEntryEditSubjectRunnable(EntryPostCallback owner, String key)
    {
        this.owner = owner;
        this.key = key;
    }
    
    @Override
    public final void run()
    {
        owner.activity.loadSubject(key);
    }
}
