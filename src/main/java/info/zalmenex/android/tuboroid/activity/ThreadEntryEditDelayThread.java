/*
 * Background thread that waits the given delay in milliseconds, then hands the entry to the UI
 * thread for display through a runnable that reads this thread's activity field.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.tuboroid.data.PostEntryData;

final class ThreadEntryEditDelayThread extends
        Thread
{
    ThreadEntryEditActivity activity;
    private final long delay;
    private final PostEntryData entry;
    
    ThreadEntryEditDelayThread(ThreadEntryEditActivity activity, long delay, PostEntryData entry)
    {
        this.activity = activity;
        this.delay = delay;
        this.entry = entry;
    }
    
    @Override
    public final void run()
    {
        try
        {
            sleep(delay);
        }
        catch (InterruptedException e)
        {
        }
        activity.runOnUiThread(new ThreadEntryEditDelayedDisplayRunnable(this,
                entry));
    }
}
