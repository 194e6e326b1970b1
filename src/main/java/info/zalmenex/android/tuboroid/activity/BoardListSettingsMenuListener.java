/*
 * Opens the settings screen from the board-list menu by starting SettingsActivity with a prepared
 * intent.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.Intent;
import android.view.MenuItem;

import info.zalmenex.android.lib.intent.IntentHelper;

final class BoardListSettingsMenuListener implements MenuItem.OnMenuItemClickListener
{
    private BoardListActivity activity;

    BoardListSettingsMenuListener(BoardListActivity activity)
    {
        this.activity = activity;
    }

    public final boolean onMenuItemClick(MenuItem item)
    {
        Intent startIntent = new Intent(activity, SettingsActivity.class);
        IntentHelper.prepare(startIntent);
        activity.startActivity(startIntent);
        // Returning false leaves the menu event unconsumed for normal menu processing.
        return false;
    }
}
