/*
 * Board-list menu handler that asks BoardListActivity to refresh the board list.
 */
package info.zalmenex.android.tuboroid.activity;

import android.view.MenuItem;

final class BoardListRefreshMenuListener implements MenuItem.OnMenuItemClickListener
{
    private BoardListActivity activity;

    BoardListRefreshMenuListener(BoardListActivity activity)
    {
        this.activity = activity;
    }

    public final boolean onMenuItemClick(MenuItem item)
    {
        BoardListActivity.refreshBoardList(activity);
        // False leaves the menu event unconsumed.
        return false;
    }
}
