/*
 * Opens the help screen from the board-list menu by starting HelpActivity with a prepared intent.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.Intent;
import android.view.MenuItem;

import info.zalmenex.android.lib.intent.IntentHelper;

/**
 * ヘルプ項目を選択したときに表示する処理
 * 
 */
final class BoardListHelpMenuListener implements MenuItem.OnMenuItemClickListener
{
    private BoardListActivity activity;

    BoardListHelpMenuListener(BoardListActivity activity)
    {
        this.activity = activity;
    }

    public final boolean onMenuItemClick(MenuItem item)
    {
        Intent startIntent = new Intent(activity, HelpActivity.class);
        // The intent is prepared by the shared helper before it is started.
        IntentHelper.prepare(startIntent);
        activity.startActivity(startIntent);
        // Returning false leaves the menu event unconsumed for normal processing.
        return false;
    }
}
