/*
 * Receives a board that has just been added.
 */
package info.zalmenex.android.tuboroid.agent;

import info.zalmenex.android.tuboroid.data.Board;

public interface NewBoardCallback {
    void onBoardAdded(Board board);
}
