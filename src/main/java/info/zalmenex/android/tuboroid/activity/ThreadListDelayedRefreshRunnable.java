package info.zalmenex.android.tuboroid.activity;

/**
 * Runs on the UI thread and reloads the thread list for the delayed refresh, passing false.
 */
final class ThreadListDelayedRefreshRunnable implements Runnable
{
    private ThreadListDelayedRefresh owner;

    ThreadListDelayedRefreshRunnable(ThreadListDelayedRefresh owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.activity.reloadList(false);
    }
}
