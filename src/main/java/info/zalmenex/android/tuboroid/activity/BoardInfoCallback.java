/*
 * Receives a loaded Board, possibly off the UI thread, and hands it to BoardInfoUpdateRunnable on
 * the thread-list activity's UI thread.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.tuboroid.agent.BoardListener;
import info.zalmenex.android.tuboroid.data.Board;

final class BoardInfoCallback implements BoardListener
{
    /**
     * Package-private so BoardInfoUpdateRunnable can reach the activity through this callback.
     */
    final ThreadListActivity activity;

    BoardInfoCallback(ThreadListActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public final void onBoardLoaded(Board info)
    {
        activity.runOnUiThread(new BoardInfoUpdateRunnable(this, info));
    }
}
