/*
 * Runs on the UI thread for ThreadListUnfavoriteRunnable, clearing the activity's board favorite
 * flag and then redrawing the board info so the change shows.
 */
package info.zalmenex.android.tuboroid.activity;

final class ThreadListUnfavoriteInnerRunnable implements Runnable
{
    private ThreadListUnfavoriteRunnable owner;

    ThreadListUnfavoriteInnerRunnable(ThreadListUnfavoriteRunnable owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        // The board must already be loaded, or this throws.
        owner.activity.board.favorite = false;
        owner.activity.updateBoardInfo();
    }
}
