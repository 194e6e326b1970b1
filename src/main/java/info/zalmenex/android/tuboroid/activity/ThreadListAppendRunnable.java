/*
 * On the UI thread, appends a received batch of threads to the list and advances the load
 * progress, unless the load was canceled.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.lib.activity.base.CancelFlag;

import java.util.List;

final class ThreadListAppendRunnable implements Runnable
{
    private ThreadListLoadCallback parent;

    private final CancelFlag      cancelFlag;

    private final List list;

    ThreadListAppendRunnable(ThreadListLoadCallback parent, CancelFlag cancelFlag, List list)
    {
        this.parent = parent;
        this.cancelFlag = cancelFlag;
        this.list = list;
    }

    public final void run()
    {
        // A canceled load keeps its late batches out of the list.
        if (!cancelFlag.canceled)
        {
            parent.activity.threadList.addList(list, null);
            // Up to 60% full, progress grows by the batch size; above it, progress moves a fifth
            // of the way to the end. For example, with a max of 100, progress 70 becomes 76, while
            // progress 30 with 20 items becomes 50. The division is by progressMax, so it must not
            // be zero.
            if ((parent.activity.progress) * 100 / parent.activity.progressMax > 60)
            {
                parent.activity.progress += (parent.activity.progressMax - parent.activity.progress) / 5;
            }
            else
                parent.activity.progress += list.size();
            parent.activity.updateProgress(parent.activity.progress, parent.activity.progressMax);
        }
    }
}
