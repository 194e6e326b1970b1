package info.zalmenex.android.tuboroid.activity;

import java.util.List;

import info.zalmenex.android.lib.activity.base.CancelToken;

/**
 * Replaces the adapter's whole data list with the received batch. It is skipped once the token is
 * cancelled, so a stale search cannot overwrite newer results.
 */
final class SimilarThreadListResultRunnable implements
        Runnable
{
    private SimilarThreadListLoaderCallback parent;
    private final CancelToken listener;
    private final List list;
    
    SimilarThreadListResultRunnable(SimilarThreadListLoaderCallback parent, CancelToken listener, List list)
    {
        this.parent = parent;
        this.listener = listener;
        this.list = list;
    }
    
    @Override
    public final void run()
    {
        if (listener.canceled == false)
        {
            parent.activity.adapter.setDataList(list, null);
        }
    }
}
