package info.zalmenex.android.tuboroid.activity;

import android.view.MenuItem;

/**
 * Thread-list menu handler that shows the activity's options menu, leaving the menu event
 * unconsumed.
 */
final class ThreadListOptionListener implements MenuItem.OnMenuItemClickListener
{
    private ThreadListActivity activity;

    ThreadListOptionListener(ThreadListActivity activity)
    {
        this.activity = activity;
    }

    public final boolean onMenuItemClick(MenuItem item)
    {
        ThreadListActivity.showOptionsMenu(activity);
        return false;
    }
}
