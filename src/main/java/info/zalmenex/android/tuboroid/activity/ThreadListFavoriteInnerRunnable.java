/*
 * Runs on the UI thread for ThreadListFavoriteRunnable, setting the activity's board as favorite
 * and then redrawing the board info so the change shows.
 */
package info.zalmenex.android.tuboroid.activity;

final class ThreadListFavoriteInnerRunnable implements Runnable
{
    private ThreadListFavoriteRunnable owner;

    ThreadListFavoriteInnerRunnable(ThreadListFavoriteRunnable owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        // The board must already be loaded, or this throws.
        owner.activity.board.favorite = true;
        owner.activity.updateBoardInfo();
    }
}
