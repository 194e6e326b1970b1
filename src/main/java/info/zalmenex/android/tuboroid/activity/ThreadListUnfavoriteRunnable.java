/*
 * Lets a caller on any thread clear the board's favorite flag; run only posts the inner runnable
 * to the activity's UI thread, which does the work.
 */
package info.zalmenex.android.tuboroid.activity;

/**
 * Hops to the UI thread to clear the board's favorite flag.
 */
final class ThreadListUnfavoriteRunnable implements Runnable
{
    final ThreadListActivity activity;

    ThreadListUnfavoriteRunnable(ThreadListActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        activity.runOnUiThread(new ThreadListUnfavoriteInnerRunnable(this));
    }
}
