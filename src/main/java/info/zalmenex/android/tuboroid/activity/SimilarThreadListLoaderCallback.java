/*
 * Relays search loader events to the similar-thread activity as runnables that each carry the same
 * cancel token. The begin event goes through activity.post, while received, appended and completed
 * events are run with runOnUiThread. Failure is handled in place by showing a load error unless
 * the load was canceled.
 */
package info.zalmenex.android.tuboroid.activity;

import java.util.List;

import info.zalmenex.android.lib.activity.base.CancelToken;
import info.zalmenex.android.tuboroid.agent.SimilarThreadSearchCallback;

final class SimilarThreadListLoaderCallback implements
        SimilarThreadSearchCallback
{
    /**
     * Package-visible so the runnables created here can reach the activity through this callback.
     */
    final SimilarThreadListActivity activity;
    private final CancelToken token;
    
    SimilarThreadListLoaderCallback(SimilarThreadListActivity activity, CancelToken token)
    {
        this.activity = activity;
        this.token = token;
    }
    
    @Override
    public final void onBegin()
    {
        activity.post(new SimilarThreadListUpdateRunnable(this, token));
    }
    
    @Override
    public final void onReceived(List list)
    {
        activity.runOnUiThread(new SimilarThreadListResultRunnable(this,
                token, list));
    }
    
    @Override
    public final void onCompleted(boolean clear)
    {
        activity.runOnUiThread(new SimilarThreadListShowStatusRunnable(this,
                token));
    }
    
    @Override
    public final void onFailed()
    {
        // Checked here rather than in a runnable, so a failure after cancel shows nothing.
        if (token.canceled == false)
        {
            activity.showLoadError();
        }
    }
    
    @Override
    public final void onAppended(List list)
    {
        activity.runOnUiThread(new SimilarThreadListAppendRunnable(this,
                token, list));
    }
    
}
