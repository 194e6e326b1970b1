/*
 * Appends a list of similar-thread results to the activity's adapter through addDataList, unless
 * the load's shared cancel token is already canceled.
 */
package info.zalmenex.android.tuboroid.activity;

import java.util.List;

import info.zalmenex.android.lib.activity.base.CancelToken;

final class SimilarThreadListAppendRunnable implements
        Runnable
{
    private SimilarThreadListLoaderCallback parent;
    private final CancelToken token;
    private final List list;
    
    SimilarThreadListAppendRunnable(SimilarThreadListLoaderCallback parent, CancelToken token, List list)
    {
        this.parent = parent;
        this.token = token;
        this.list = list;
    }
    
    @Override
    public final void run()
    {
        // Checked when the runnable runs, not when it was scheduled, so a cancel in between drops
        // the list.
        if (token.canceled == false)
        {
            parent.activity.adapter.addDataList(list, null);
        }
    }
}
