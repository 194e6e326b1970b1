package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.lib.activity.base.CancelToken;

/** Ends the refreshing state of a load that was stopped. */
final class ThreadEntryListStoppedRunnable implements Runnable
{
    private ThreadEntryListLoaderCallback parent;
    private final CancelToken listener;

    ThreadEntryListStoppedRunnable(ThreadEntryListLoaderCallback parent, CancelToken listener, boolean flag, boolean clear)
    {
        this.parent = parent;
        this.listener = listener;
    }
    
    @Override
    public final void run()
    {
        if (listener.canceled == false)
        {
            if (parent.activity.thread != null)
                new ThreadEntryListDisableRunnable(parent.activity).run();
        }
    }
}
