/*
 * Opens the new-thread editor for the current board from the menu, with the board's base URL as
 * the intent data, and waits for a result with request code 1.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import info.zalmenex.android.lib.intent.IntentHelper;

final class ThreadListNewThreadListener implements MenuItem.OnMenuItemClickListener
{
    private ThreadListActivity activity;

    ThreadListNewThreadListener(ThreadListActivity activity)
    {
        this.activity = activity;
    }

    public final boolean onMenuItemClick(MenuItem item)
    {
        // Nothing happens until the board has been loaded and stored.
        if (activity.board != null)
        {
            Intent startIntent = new Intent(activity, NewThreadEditActivity.class);
            startIntent.setData(Uri.parse(activity.board.getBaseUrl()));
            IntentHelper.prepare(startIntent);
            activity.startActivityForResult(startIntent, 1);
        }
        return false;
    }
}
