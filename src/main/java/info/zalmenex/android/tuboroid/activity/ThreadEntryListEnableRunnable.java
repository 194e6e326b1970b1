/*
 * Sets the current thread's refreshing flag before calling refreshView on the activity; the
 * counterpart of the disable runnable.
 */
package info.zalmenex.android.tuboroid.activity;

final class ThreadEntryListEnableRunnable implements
        Runnable
{
    private ThreadEntryListActivity activity;
    
    ThreadEntryListEnableRunnable(ThreadEntryListActivity activity)
    {
        this.activity = activity;
    }
    
    
    @Override
    public final void run()
    {
        activity.thread.refreshing = true;
        activity.refreshView();
    }
}
