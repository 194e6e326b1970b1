/*
 * Reports a failed thread list load on the activity held by the owning ThreadListLoadCallback,
 * picking a dialog or a toast by the moved flag given when it was made.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.lib.SimpleDialog;
import info.zalmenex.android.lib.activity.base.CancelFlag;
import info.zalmenex.android.lib.toast.ToastUtil;
import info.zalmenex.android.tuboroid.R;

/**
 * Reports a failed thread list load unless the load was canceled.
 */
final class ThreadListFailedRunnable implements Runnable
{
    private ThreadListLoadCallback parent;

    private final CancelFlag      cancelFlag;

    private final boolean        moved;

    ThreadListFailedRunnable(ThreadListLoadCallback parent, CancelFlag cancelFlag, boolean moved)
    {
        this.parent = parent;
        this.cancelFlag = cancelFlag;
        this.moved = moved;
    }

    public final void run()
    {
        // The flag is read when this runs, not when it was made, so a load canceled after it
        // failed shows nothing at all.
        if (!cancelFlag.canceled)
        {
            // A moved board gets a dialog with no button handler. Any other failure only gets a
            // short toast.
            if (moved)
                SimpleDialog.show(parent.activity, R.string.dialog_thread_list_moved_title,
                    R.string.dialog_thread_list_moved_summary, null);
            else
                ToastUtil.show(parent.activity, R.string.toast_reload_thread_list_failed);
        }
    }
}
