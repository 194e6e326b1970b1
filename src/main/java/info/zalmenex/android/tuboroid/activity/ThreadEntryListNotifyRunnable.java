package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.tuboroid.adapter.ThreadEntryListAdapter;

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
        // When the adapter is null, nothing is notified.
        if (parent.activity.adapter != null)
        {
            ((ThreadEntryListAdapter)parent.activity.adapter).notifyDataSetChanged();
        }
    }
}
