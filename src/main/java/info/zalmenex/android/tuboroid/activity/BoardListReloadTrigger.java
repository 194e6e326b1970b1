/*
 * Moves a board-list reload onto the UI thread of the reload task's activity by posting
 * BoardListReloadInnerRunnable.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.lib.task.ReloadTask;

/**
 * 板一覧を再読み込みする Runnable
 * 
 */
public final class BoardListReloadTrigger implements Runnable
{
    /**
     * Package-private so the inner runnable can read the activity from it.
     */
    final ReloadTask task;

    public BoardListReloadTrigger(ReloadTask task)
    {
        this.task = task;
    }

    public final void run()
    {
        task.activity.runOnUiThread(new BoardListReloadInnerRunnable(this));
    }
}
