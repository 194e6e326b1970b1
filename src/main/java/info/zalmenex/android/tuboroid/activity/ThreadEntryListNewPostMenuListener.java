/*
 * Menu listener that opens the entry edit activity for the current thread, giving the thread URL
 * as intent data and starting it for a result with request code 1.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

final class ThreadEntryListNewPostMenuListener implements
        MenuItem.OnMenuItemClickListener
{
    private ThreadEntryListActivity activity;
    
    ThreadEntryListNewPostMenuListener(ThreadEntryListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        Intent intent = new Intent(activity, ThreadEntryEditActivity.class);
        intent.setData(Uri.parse(activity.thread.getThreadUrl()));
        activity.startActivityForResult(intent, 1);
        return false;
    }
}
