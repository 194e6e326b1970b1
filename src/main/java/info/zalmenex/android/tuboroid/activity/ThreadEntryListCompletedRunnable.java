/*
 * Last step of a load that succeeded, taken only while its CancelToken is not canceled.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.lib.activity.base.CancelToken;

/**
 * Caches the posts, stores the read count, and ends the refreshing state; a first load
 * returns to the stored position and checks the favorite threads.
 */
final class ThreadEntryListCompletedRunnable implements Runnable
{
    private ThreadEntryListLoaderCallback parent;
    private final CancelToken token;
    private final boolean first;

    ThreadEntryListCompletedRunnable(ThreadEntryListLoaderCallback parent, CancelToken token, boolean first, boolean clear)
    {
        this.parent = parent;
        this.token = token;
        this.first = first;
    }
    
    @Override
    public final void run()
    {
        if (token.canceled == false)
        {
            // storeEntries must run before onLoaded, because onLoaded reads results.size() as the
            // new read count; the refreshing state ends after both.
            ThreadEntryListLoaderCallback.storeEntries(parent);
            parent.activity.onLoaded(parent.results.size(), first);
            new ThreadEntryListDisableRunnable(parent.activity).run();
        }
    }
}
