/*
 * Replaces the posts of a running load with a received list, in both the callback's results and
 * the adapter, unless the load's token has been canceled.
 */
package info.zalmenex.android.tuboroid.activity;

import java.util.List;

import info.zalmenex.android.lib.activity.base.CancelToken;

/** Replaces the posts shown with the received ones. */
final class ThreadEntryListAppendRunnable implements Runnable
{
    private ThreadEntryListLoaderCallback parent;
    private final CancelToken token;
    private final List list;

    ThreadEntryListAppendRunnable(ThreadEntryListLoaderCallback parent, CancelToken token, List list)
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
            // clear comes before addAll, so results ends up equal to list and does not keep the
            // old posts.
            parent.results.clear();
            parent.results.addAll(list);
            parent.activity.adapter.setList(list, null);
        }
    }
}
