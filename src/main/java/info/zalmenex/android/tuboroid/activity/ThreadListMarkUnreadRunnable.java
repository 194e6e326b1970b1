package info.zalmenex.android.tuboroid.activity;

/**
 * Hops to the UI thread to clear the board's favorite flag.
 */
final class ThreadListMarkUnreadRunnable implements Runnable
{
    final ThreadListActivity activity;

    ThreadListMarkUnreadRunnable(ThreadListActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        activity.runOnUiThread(new ThreadListMarkUnreadInnerRunnable(this));
    }
}
