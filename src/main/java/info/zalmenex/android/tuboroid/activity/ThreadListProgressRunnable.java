/*
 * When a thread-list load completes and was not canceled, fills the progress bar, finishes
 * progress display and refreshes the list. The refresh then calls back through
 * ThreadListRefreshRunnable.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.lib.activity.base.CancelFlag;

final class ThreadListProgressRunnable implements Runnable
{
    final ThreadListLoadCallback parent;

    private final CancelFlag      cancelFlag;

    ThreadListProgressRunnable(ThreadListLoadCallback parent, CancelFlag cancelFlag)
    {
        this.parent = parent;
        this.cancelFlag = cancelFlag;
    }

    public final void run()
    {
        if (!cancelFlag.canceled)
        {
            // 10000 is the top of the Activity progress range, so the bar shows as full.
            parent.activity.setProgress(10000);
            parent.activity.finishProgress();
            parent.activity.threadList.refresh(new ThreadListRefreshRunnable(this));
        }
    }
}
