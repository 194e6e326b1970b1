/*
 * Menu listener that calls refresh on the entry list activity and returns false, leaving the menu
 * item unconsumed.
 */
package info.zalmenex.android.tuboroid.activity;

import android.view.MenuItem;

final class ThreadEntryListRefreshMenuListener implements
        MenuItem.OnMenuItemClickListener
{
    private ThreadEntryListActivity activity;
    
    ThreadEntryListRefreshMenuListener(ThreadEntryListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        activity.refresh();
        return false;
    }
}
