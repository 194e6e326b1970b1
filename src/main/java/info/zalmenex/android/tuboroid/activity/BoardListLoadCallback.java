/*
 * Receives board-list fetch results, possibly off the UI thread, and posts either a failure or an
 * update runnable to the activity's UI thread.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.lib.activity.base.ReloadCallback;
import info.zalmenex.android.tuboroid.agent.BoardListFetchListener;

import java.util.ArrayList;

final class BoardListLoadCallback implements BoardListFetchListener
{
    /**
     * Package-private so the posted runnables can reach the activity.
     */
    final BoardListActivity activity;

    BoardListLoadCallback(BoardListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onFailed()
    {
        activity.runOnUiThread(new BoardListFailedRunnable(this));
    }

    @Override
    public final void onReceived(ArrayList keys, ArrayList result,
            ReloadCallback callback)
    {
        // keys, result and callback pass through unchanged for BoardListUpdateRunnable to apply.
        activity.runOnUiThread(new BoardListUpdateRunnable(this, keys, result, callback));
    }
}
