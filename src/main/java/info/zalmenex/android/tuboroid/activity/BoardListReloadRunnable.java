/*
 * Reloads the board list for the trigger task's activity, passing false, on whichever thread runs
 * it.
 */
package info.zalmenex.android.tuboroid.activity;

final class BoardListReloadRunnable implements Runnable
{
    private BoardListReloadTrigger owner;

    BoardListReloadRunnable(BoardListReloadTrigger owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        BoardListActivity.reloadBoardList(owner.task.activity, false);
    }
}
