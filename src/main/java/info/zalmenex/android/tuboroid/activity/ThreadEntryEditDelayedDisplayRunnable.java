/*
 * Shows a post entry after the delay thread's wait, but only if the entry edit activity is resumed
 * when this runs; otherwise the entry is dropped.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.tuboroid.data.PostEntryData;

final class ThreadEntryEditDelayedDisplayRunnable implements
        Runnable
{
    private ThreadEntryEditDelayThread parent;
    private final PostEntryData entry;
    
    ThreadEntryEditDelayedDisplayRunnable(ThreadEntryEditDelayThread parent, PostEntryData entry)
    {
        this.parent = parent;
        this.entry = entry;
    }
    
    @Override
    public final void run()
    {
        if (parent.activity.resumed)
        {
            parent.activity.displayEntry(entry);
        }
    }
}
