/*
 * On the UI thread, applies fetched board-list data to the adapter, closes the reload progress
 * dialog, passes the reload callback to the activity and ends the reload.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.lib.activity.base.ReloadCallback;

import java.util.ArrayList;

final class BoardListUpdateRunnable implements Runnable
{
    private BoardListLoadCallback                 owner;

    private final ArrayList                       keys;

    private final ArrayList                       list;

    private final ReloadCallback callback;

    BoardListUpdateRunnable(BoardListLoadCallback owner, ArrayList keys,
            ArrayList list, ReloadCallback callback)
    {
        this.owner = owner;
        this.keys = keys;
        this.list = list;
        this.callback = callback;
    }

    public final void run()
    {
        // Skipped when the activity is inactive, so late results are dropped.
        if (owner.activity.active)
        {
            // The data is set first, so the list shows the new boards before onReloaded and
            // finishReload run.
            owner.activity.listAdapter.setData(keys, list);
            owner.activity.reloadProgress.dismiss();
            owner.activity.onReloaded(callback);
            owner.activity.finishReload();
        }
    }
}
