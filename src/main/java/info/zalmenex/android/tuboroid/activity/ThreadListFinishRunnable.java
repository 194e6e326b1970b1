/*
 * On the UI thread, stops the thread-list loading indicator after an interrupted fetch, unless the
 * load was canceled.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.lib.activity.base.CancelFlag;

final class ThreadListFinishRunnable implements Runnable
{
    private ThreadListLoadCallback parent;

    private final CancelFlag      cancelFlag;

    ThreadListFinishRunnable(ThreadListLoadCallback parent, CancelFlag cancelFlag)
    {
        this.parent = parent;
        this.cancelFlag = cancelFlag;
    }

    public final void run()
    {
        if (!cancelFlag.canceled)
            parent.activity.stopLoading();
    }
}
