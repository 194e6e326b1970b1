/*
 * Runnable that, when run, asks BoardListActivity to refresh the activity held by the given load
 * callback, passing false as the flag.
 */
package info.zalmenex.android.tuboroid.activity;

final class BoardListDelayedRefreshRunnable implements
        Runnable
{
    private BoardListLoadCallback parent;
    
    BoardListDelayedRefreshRunnable(BoardListLoadCallback parent)
    {
        this.parent = parent;
    }
    
    @Override
    public final void run()
    {
        BoardListActivity.refresh(parent.activity, false);
    }
}
