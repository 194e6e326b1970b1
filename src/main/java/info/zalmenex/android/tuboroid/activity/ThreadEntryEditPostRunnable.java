/*
 * Defers a postEntry call on the callback owner's activity, carrying the entry, name, mail, sage
 * flag and position captured at construction, so those values are fixed by the time the call runs.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.tuboroid.agent.EntryPostCallback;
import info.zalmenex.android.tuboroid.data.PostEntryData;

public final class ThreadEntryEditPostRunnable implements
        Runnable
{
    private EntryPostCallback owner;
    private final PostEntryData entry;
    private final String name;
    private final String mail;
    private final boolean sage;
    /**
     * Passed through unchanged as the last postEntry argument.
     */
    private final int position;
    
    public ThreadEntryEditPostRunnable(EntryPostCallback owner, PostEntryData entry, String name, String mail, boolean sage, int position)
    {
        this.owner = owner;
        this.entry = entry;
        this.name = name;
        this.mail = mail;
        this.sage = sage;
        this.position = position;
    }
    
    @Override
    public final void run()
    {
        owner.activity.postEntry(entry, name, mail, sage, position);
    }
}
