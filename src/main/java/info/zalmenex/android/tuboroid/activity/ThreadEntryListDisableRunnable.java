/*
 * Clears the current thread's refreshing flag before calling refreshView on the activity; the
 * thread must not be null.
 */
package info.zalmenex.android.tuboroid.activity;

final class ThreadEntryListDisableRunnable implements
        Runnable
{
    private ThreadEntryListActivity activity;
    
    ThreadEntryListDisableRunnable(ThreadEntryListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void run()
    {
        activity.thread.refreshing = false;
        activity.refreshView();
    }
}
