/*
 * Lets a caller on any thread mark the board favorite; run only posts the inner runnable to the
 * activity's UI thread, which does the work.
 */
package info.zalmenex.android.tuboroid.activity;

/**
 * Hops to the UI thread to set the board as favorite.
 */
final class ThreadListFavoriteRunnable implements Runnable
{
    final ThreadListActivity activity;

    ThreadListFavoriteRunnable(ThreadListActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        activity.runOnUiThread(new ThreadListFavoriteInnerRunnable(this));
    }
}
