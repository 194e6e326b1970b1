/*
 * Replaces the adapter's whole list with a received similar-thread result through setDataList,
 * unlike the append runnable, which adds to the list.
 */
package info.zalmenex.android.tuboroid.activity;

import java.util.List;

import info.zalmenex.android.lib.activity.base.CancelToken;

final class SimilarThreadListResultRunnable implements
        Runnable
{
    private SimilarThreadListLoaderCallback parent;
    private final CancelToken token;
    private final List list;
    
    SimilarThreadListResultRunnable(SimilarThreadListLoaderCallback parent, CancelToken token, List list)
    {
        this.parent = parent;
        this.token = token;
        this.list = list;
    }
    
    @Override
    public final void run()
    {
        // A canceled load leaves the adapter's current list in place.
        if (token.canceled == false)
        {
            parent.activity.adapter.setDataList(list, null);
        }
    }
}
