/*
 * Posted when a similar-thread search begins; it makes the activity update its thread list, and is
 * skipped if the load's cancel token is already canceled.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.lib.activity.base.CancelToken;

final class SimilarThreadListUpdateRunnable implements
        Runnable
{
    private SimilarThreadListLoaderCallback parent;
    private final CancelToken token;
    
    SimilarThreadListUpdateRunnable(SimilarThreadListLoaderCallback parent, CancelToken token)
    {
        this.parent = parent;
        this.token = token;
    }
    
    @Override
    public final void run()
    {
        if (token.canceled == false)
        {
            parent.activity.updateThreadList();
        }
    }
}
