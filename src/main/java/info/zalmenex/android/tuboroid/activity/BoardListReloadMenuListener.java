package info.zalmenex.android.tuboroid.activity;

import android.view.MenuItem;

final class BoardListReloadMenuListener implements MenuItem.OnMenuItemClickListener
{
    private BoardListActivity activity;

    BoardListReloadMenuListener(BoardListActivity activity)
    {
        this.activity = activity;
    }

    /**
     * The menu reload passes true, while the scheduled reloads pass false.
     */
    public final boolean onMenuItemClick(MenuItem item)
    {
        BoardListActivity.reloadBoardList(activity, true);
        return false;
    }
}
