/*
 * Click listener that asks the entry list activity to update its entries each time the attached
 * view is clicked.
 */
package info.zalmenex.android.tuboroid.activity;

import android.view.View;

final class ThreadEntryListRefreshClickListener implements
        View.OnClickListener
{
    private ThreadEntryListActivity activity;
    
    ThreadEntryListRefreshClickListener(ThreadEntryListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view)
    {
        activity.updateEntries();
    }
}
