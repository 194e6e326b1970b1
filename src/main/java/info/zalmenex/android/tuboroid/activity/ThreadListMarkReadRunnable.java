package info.zalmenex.android.tuboroid.activity;

/**
 * Hops to the UI thread to set the board as favorite.
 */
final class ThreadListMarkReadRunnable implements Runnable
{
    final ThreadListActivity activity;

    ThreadListMarkReadRunnable(ThreadListActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        activity.runOnUiThread(new ThreadListMarkReadInnerRunnable(this));
    }
}
