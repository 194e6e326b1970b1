/*
 * Puts a prepared thread list into the activity's list and advances its progress bar, but only
 * while the shared cancel flag is still clear.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.lib.activity.base.CancelFlag;

import java.util.List;

/**
 * Sets the thread list to the prepared entries, replacing what it held.
 */
final class ThreadListSetRunnable implements Runnable
{
    private ThreadListLoadCallback parent;

    private final CancelFlag      cancelFlag;

    private final List newList;

    ThreadListSetRunnable(ThreadListLoadCallback parent, CancelFlag cancelFlag, List list)
    {
        this.parent = parent;
        this.cancelFlag = cancelFlag;
        this.newList = list;
    }

    public final void run()
    {
        // The flag is read when this runs, so a list that arrives after the load was canceled is
        // dropped and the progress is left as it was.
        if (!cancelFlag.canceled)
        {
            // The null means no callback is run once the list is set.
            parent.activity.threadList.setList(newList, null);
            // Prepared data always adds a fixed 50 to progress, whatever the list size.
            parent.activity.progress += 50;
            parent.activity.updateProgress(parent.activity.progress, parent.activity.progressMax);
        }
    }
}
