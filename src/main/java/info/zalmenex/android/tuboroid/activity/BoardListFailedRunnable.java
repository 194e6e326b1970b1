/*
 * On the UI thread, reports a failed board-list reload with a toast, closes the reload progress
 * dialog and ends the reload.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.lib.toast.ToastUtil;
import info.zalmenex.android.tuboroid.R;

final class BoardListFailedRunnable implements Runnable
{
    private BoardListLoadCallback owner;

    BoardListFailedRunnable(BoardListLoadCallback owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        // Skipped when the activity is not active, so nothing is touched on a screen that is no
        // longer in use.
        if (owner.activity.active)
        {
            ToastUtil.show(owner.activity, R.string.toast_reload_board_list_failed);
            owner.activity.reloadProgress.dismiss();
            owner.activity.finishReload();
        }
    }
}
