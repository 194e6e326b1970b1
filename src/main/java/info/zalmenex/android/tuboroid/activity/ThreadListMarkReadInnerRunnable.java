package info.zalmenex.android.tuboroid.activity;

final class ThreadListMarkReadInnerRunnable implements Runnable
{
    private ThreadListMarkReadRunnable owner;

    ThreadListMarkReadInnerRunnable(ThreadListMarkReadRunnable owner)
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
