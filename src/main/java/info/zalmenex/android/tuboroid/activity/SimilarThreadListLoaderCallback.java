package info.zalmenex.android.tuboroid.activity;

import java.util.List;

import info.zalmenex.android.lib.activity.base.CancelToken;
import info.zalmenex.android.tuboroid.agent.SimilarThreadSearchCallback;

/**
 * Turns search events into runnables for the activity. All of them share one CancelToken, so work
 * arriving after cancellation is dropped.
 */
final class SimilarThreadListLoaderCallback implements
        SimilarThreadSearchCallback
{
    final SimilarThreadListActivity activity;
    private final CancelToken listener;
    
    SimilarThreadListLoaderCallback(SimilarThreadListActivity activity, CancelToken listener)
    {
        this.activity = activity;
        this.listener = listener;
    }
    
    @Override
    public final void onBegin()
    {
        activity.post(new SimilarThreadListUpdateRunnable(this, listener));
    }
    
    @Override
    public final void onReceived(List json)
    {
        activity.runOnUiThread(new SimilarThreadListResultRunnable(this,
                listener, json));
    }
    
    @Override
    public final void onCompleted(boolean clear)
    {
        activity.runOnUiThread(new SimilarThreadListShowStatusRunnable(this,
                listener));
    }
    
    /**
     * Unlike the other events, a failure calls showLoadError directly instead of wrapping it in a
     * runnable, and only while the token is not cancelled.
     */
    @Override
    public final void onFailed()
    {
        if (listener.canceled == false)
        {
            activity.showLoadError();
        }
    }
    
    @Override
    public final void onAppended(List json)
    {
        activity.runOnUiThread(new SimilarThreadListAppendRunnable(this,
                listener, json));
    }
    
}
