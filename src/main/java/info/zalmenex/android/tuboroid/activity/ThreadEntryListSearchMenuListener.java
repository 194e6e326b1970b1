/*
 * Menu listener that opens the similar-thread search for the current thread: the board URL is the
 * intent data, and the thread's title and id go in as search extras.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import info.zalmenex.android.lib.intent.IntentHelper;

final class ThreadEntryListSearchMenuListener implements
        MenuItem.OnMenuItemClickListener
{
    private ThreadEntryListActivity activity;
    
    ThreadEntryListSearchMenuListener(ThreadEntryListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        Intent intent = new Intent(activity, SimilarThreadListActivity.class);
        intent.setData(Uri.parse(activity.thread.getBoardUrl()));
        intent.putExtra("KEY_SEARCH_KEY_NAME", activity.thread.title);
        intent.putExtra("KEY_SEARCH_THREAD_ID", activity.thread.id);
        // Called after every extra is set and just before the activity is started.
        IntentHelper.prepare(intent);
        activity.startActivity(intent);
        return false;
    }
}
