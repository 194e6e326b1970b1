package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.lib.activity.base.CancelToken;

/**
 * Caches the posts, stores the read count, and ends the refreshing state; a first load
 * returns to the stored position and checks the favorite threads.
 */
final class ThreadEntryListCompletedRunnable implements Runnable
{
    private ThreadEntryListLoaderCallback parent;
    private final CancelToken listener;
    private final boolean flag;

    ThreadEntryListCompletedRunnable(ThreadEntryListLoaderCallback parent, CancelToken listener, boolean flag, boolean clear)
    {
        this.parent = parent;
        this.listener = listener;
        this.flag = flag;
    }
    
    @Override
    public final void run()
    {
        if (listener.canceled == false)
        {
            ThreadEntryListLoaderCallback.storeEntries(parent);
            parent.activity.onLoaded(parent.results.size(), flag);
            new ThreadEntryListDisableRunnable(parent.activity).run();
        }
    }
}
