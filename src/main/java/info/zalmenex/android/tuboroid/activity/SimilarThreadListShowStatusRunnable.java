package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.lib.activity.base.CancelToken;

/**
 * Shows the final status after the search completes, unless the token was cancelled in the
 * meantime.
 */
final class SimilarThreadListShowStatusRunnable implements
        Runnable
{
    private SimilarThreadListLoaderCallback parent;
    private final CancelToken listener;
    
    SimilarThreadListShowStatusRunnable(SimilarThreadListLoaderCallback parent, CancelToken listener)
    {
        this.parent = parent;
        this.listener = listener;
    }
    
    @Override
    public final void run()
    {
        if (listener.canceled == false)
        {
            parent.activity.showStatus();
        }
    }
}
