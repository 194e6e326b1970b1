/*
 * One step of a thread load, taken only while its CancelToken is not canceled. It passes control
 * to ThreadEntryListEnableRunnable when the activity already holds a thread.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.lib.activity.base.CancelToken;

/** Marks the thread as refreshing when a load starts on a thread already shown. */
final class ThreadEntryListBeginRunnable implements Runnable
{
    private ThreadEntryListLoaderCallback parent;
    private final CancelToken token;

    ThreadEntryListBeginRunnable(ThreadEntryListLoaderCallback parent, CancelToken token)
    {
        this.parent = parent;
        this.token = token;
    }
    
    @Override
    public final void run()
    {
        if (token.canceled == false)
        {
            // On a first load thread is still null; ThreadEntryListThreadLoadedRunnable runs the
            // same runnable once it sets the row.
            if (parent.activity.thread != null)
                new ThreadEntryListEnableRunnable(parent.activity).run();
        }
    }
}
