/*
 * Runs once the similar-thread search completes and tells the activity to show its status, unless
 * the shared cancel token was canceled before this ran.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.lib.activity.base.CancelToken;

final class SimilarThreadListShowStatusRunnable implements
        Runnable
{
    private SimilarThreadListLoaderCallback parent;
    private final CancelToken token;
    
    SimilarThreadListShowStatusRunnable(SimilarThreadListLoaderCallback parent, CancelToken token)
    {
        this.parent = parent;
        this.token = token;
    }
    
    @Override
    public final void run()
    {
        if (token.canceled == false)
        {
            parent.activity.showStatus();
        }
    }
}
