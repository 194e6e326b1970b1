/*
 * Forwards an adapter refresh to the activity's UI thread by scheduling a notify runnable, which
 * reads the activity field back from this object.
 */
package info.zalmenex.android.tuboroid.activity;

final class ThreadEntryListAdapterRefreshRunnable implements
        Runnable
{
    final ThreadEntryListActivity activity;
    
    ThreadEntryListAdapterRefreshRunnable(ThreadEntryListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void run()
    {
        activity.runOnUiThread(new ThreadEntryListNotifyRunnable(this));
    }
}
