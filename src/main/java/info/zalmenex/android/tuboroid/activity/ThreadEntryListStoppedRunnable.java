/*
 * Step of a thread load that was stopped, taken only while its CancelToken is not canceled.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.lib.activity.base.CancelToken;

/** Ends the refreshing state of a load that was stopped. */
final class ThreadEntryListStoppedRunnable implements Runnable
{
    private ThreadEntryListLoaderCallback parent;
    private final CancelToken token;

    ThreadEntryListStoppedRunnable(ThreadEntryListLoaderCallback parent, CancelToken token, boolean first, boolean clear)
    {
        this.parent = parent;
        this.token = token;
    }
    
    @Override
    public final void run()
    {
        if (token.canceled == false)
        {
            // When no thread row has arrived yet, there is no refreshing state to end.
            if (parent.activity.thread != null)
                new ThreadEntryListDisableRunnable(parent.activity).run();
        }
    }
}
