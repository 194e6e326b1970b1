package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.lib.activity.base.CancelToken;

/**
 * Rebuilds the thread list unless the search was cancelled before this runnable ran.
 */
final class SimilarThreadListUpdateRunnable implements
        Runnable
{
    private SimilarThreadListLoaderCallback parent;
    private final CancelToken listener;
    
    SimilarThreadListUpdateRunnable(SimilarThreadListLoaderCallback parent, CancelToken listener)
    {
        this.parent = parent;
        this.listener = listener;
    }
    
    @Override
    public final void run()
    {
        if (listener.canceled == false)
        {
            parent.activity.updateThreadList();
        }
    }
}
