/*
 * Reads the thread list that FavoriteListActivity.onQuery stored and hands it to the adapter,
 * replacing every item shown.
 */
package info.zalmenex.android.tuboroid.activity;

final class FavoriteListUiRunnable implements Runnable
{
    private FavoriteListRunnable parent;

    FavoriteListUiRunnable(FavoriteListRunnable parent)
    {
        this.parent = parent;
    }

    /** Shows the favorite threads last read from the database. */
    public final void run()
    {
        parent.activity.adapter.setList(parent.activity.threads, null);
    }
}
