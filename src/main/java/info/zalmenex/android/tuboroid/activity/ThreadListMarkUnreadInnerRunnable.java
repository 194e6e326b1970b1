package info.zalmenex.android.tuboroid.activity;

final class ThreadListMarkUnreadInnerRunnable implements Runnable
{
    private ThreadListMarkUnreadRunnable owner;

    ThreadListMarkUnreadInnerRunnable(ThreadListMarkUnreadRunnable owner)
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
