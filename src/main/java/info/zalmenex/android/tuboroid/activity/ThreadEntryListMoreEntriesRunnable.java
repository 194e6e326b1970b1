/*
 * Appends newly fetched posts to the callback's results and to the adapter in the same call, so
 * both hold the same posts in the same order. A canceled load leaves both untouched.
 */
package info.zalmenex.android.tuboroid.activity;

import java.util.List;

import info.zalmenex.android.lib.activity.base.CancelToken;

/** Adds the posts new on the server below those shown. */
final class ThreadEntryListMoreEntriesRunnable implements Runnable
{
    private ThreadEntryListLoaderCallback parent;
    private final CancelToken token;
    private final List list;

    ThreadEntryListMoreEntriesRunnable(ThreadEntryListLoaderCallback parent, CancelToken token, List list)
    {
        this.parent = parent;
        this.token = token;
        this.list = list;
    }
    
    @Override
    public final void run()
    {
        if (token.canceled == false)
        {
            parent.results.addAll(list);
            parent.activity.adapter.addList(list, null);
        }
    }
}
