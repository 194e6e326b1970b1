/*
 * Runs on the UI thread and reloads the board list for the reload task's activity, passing false.
 */
package info.zalmenex.android.tuboroid.activity;

final class BoardListReloadInnerRunnable implements Runnable
{
    private BoardListReloadTrigger owner;

    BoardListReloadInnerRunnable(BoardListReloadTrigger owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        // Passes false, whereas the reload menu item passes true.
        BoardListActivity.reloadBoardList(owner.task.activity, false);
    }
}
