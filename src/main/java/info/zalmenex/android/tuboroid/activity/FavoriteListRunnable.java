/*
 * Posts FavoriteListUiRunnable so that the favorite-list update runs on the activity's UI thread.
 */
package info.zalmenex.android.tuboroid.activity;

final class FavoriteListRunnable implements Runnable
{
    final FavoriteListActivity activity;

    FavoriteListRunnable(FavoriteListActivity activity)
    {
        this.activity = activity;
    }

    public final void run()
    {
        activity.runOnUiThread(new FavoriteListUiRunnable(this));
    }
}
