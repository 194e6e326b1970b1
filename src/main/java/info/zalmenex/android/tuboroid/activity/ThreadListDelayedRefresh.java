/*
 * Moves a thread-list reload onto the activity's UI thread by posting
 * ThreadListDelayedRefreshRunnable.
 */
package info.zalmenex.android.tuboroid.activity;

final class ThreadListDelayedRefresh implements Runnable
{
    final ThreadListActivity activity;

    ThreadListDelayedRefresh(ThreadListActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        activity.runOnUiThread(new ThreadListDelayedRefreshRunnable(this));
    }
}
