/*
 * Tells the activity's adapter that its data changed; a null adapter is skipped, so this does
 * nothing before the adapter exists.
 */
package info.zalmenex.android.tuboroid.activity;

final class ThreadEntryListNotifyRunnable implements
        Runnable
{
    private ThreadEntryListAdapterRefreshRunnable parent;
    
    ThreadEntryListNotifyRunnable(ThreadEntryListAdapterRefreshRunnable parent)
    {
        this.parent = parent;
    }
    
    @Override
    public final void run()
    {
        if (parent.activity.adapter != null)
        {
            parent.activity.adapter.notifyDataSetChanged();
        }
    }
}
