/*
 * Receives thread-list fetch events and forwards each one, as a runnable sharing this load's
 * cancel flag, to the activity. Each runnable checks the flag, so a canceled load leaves the list
 * unchanged. Completion goes through postTask, and the other events go through runOnUiThread.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.lib.activity.base.CancelFlag;
import info.zalmenex.android.tuboroid.agent.ThreadListFetchListener;

import java.util.List;

final class ThreadListLoadCallback implements ThreadListFetchListener
{
    final ThreadListActivity      activity;

    private final CancelFlag cancelFlag;

    ThreadListLoadCallback(ThreadListActivity activity, final CancelFlag cancelFlag)
    {
        this.activity = activity;
        this.cancelFlag = cancelFlag;
    }

    @Override
    public final void onCompleted()
    {
        // Completion is queued with the activity's postTask rather than runOnUiThread.
        activity.postTask(new ThreadListProgressRunnable(this, cancelFlag));
    }

    @Override
    public final void onReceived(List result)
    {
        activity.runOnUiThread(new ThreadListAppendRunnable(this, cancelFlag, result));
    }

    @Override
    public final void onFailed(boolean moved)
    {
        // The completion path is queued before the failure runnable is posted, so a failed load
        // also finishes its progress and refreshes the list.
        onCompleted();
        activity.runOnUiThread(new ThreadListFailedRunnable(this, cancelFlag, moved));
    }

    @Override
    public final void onInterrupted()
    {
        activity.runOnUiThread(new ThreadListFinishRunnable(this, cancelFlag));
    }

    @Override
    public final void onPrepared(List result)
    {
        activity.runOnUiThread(new ThreadListSetRunnable(this, cancelFlag, result));
    }
}
