/*
 * Called after the thread-list adapter refresh and tells the activity that the refresh has
 * finished.
 */
package info.zalmenex.android.tuboroid.activity;

final class ThreadListRefreshRunnable implements Runnable
{
    private ThreadListProgressRunnable parent;

    ThreadListRefreshRunnable(ThreadListProgressRunnable parent)
    {
        this.parent = parent;
    }

    public final void run()
    {
        parent.parent.activity.onAdapterRefreshed();
    }
}
