/*
 * Holds the post callback owner and the subject string; running it reaches the activity through
 * the owner's activity field, so that field must be set before this runs.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.tuboroid.agent.EntryPostCallback;

/**
 * Defers a loadSubject call with the subject captured at construction.
 */
public final class ThreadEntryEditSubjectRunnable implements
        Runnable
{
    private EntryPostCallback owner;
    private final String subject;
    
    public ThreadEntryEditSubjectRunnable(EntryPostCallback owner, String subject)
    {
        this.owner = owner;
        this.subject = subject;
    }
    
    @Override
    public final void run()
    {
        owner.activity.loadSubject(subject);
    }
}
