/*
 * On the UI thread, stores the loaded board on the thread-list activity, shows its name as the
 * title, then refreshes the board info.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.tuboroid.data.Board;

final class BoardInfoUpdateRunnable implements Runnable
{
    private BoardInfoCallback owner;

    private final Board       boardInfo;

    BoardInfoUpdateRunnable(BoardInfoCallback owner, Board info)
    {
        this.owner = owner;
        this.boardInfo = info;
    }

    public final void run()
    {
        owner.activity.board = boardInfo;
        // The title is read back from the activity, so the board must be assigned first; a null
        // info would fail here on name.
        owner.activity.setTitle(owner.activity.board.name);
        owner.activity.updateBoardInfo();
    }
}
