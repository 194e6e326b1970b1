/*
 * Holds only the BoardListActivity; BoardListActivity.refresh wraps one in a
 * BoardListReloadTrigger when an empty list should be fetched.
 */
package info.zalmenex.android.lib.task;

import info.zalmenex.android.tuboroid.activity.BoardListActivity;

/** Schedules a board list reload for an activity, e.g. on the first start. */
public final class ReloadTask
{
    public final BoardListActivity activity;

    public ReloadTask(BoardListActivity activity)
    {
        this.activity = activity;
    }
}
