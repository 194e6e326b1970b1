/*
 * Receives the outcome of a board menu fetch; from BoardLoaderAgent, keys and result are parallel
 * lists, and callback saves the list.
 */
package info.zalmenex.android.tuboroid.agent;

import info.zalmenex.android.lib.activity.base.ReloadCallback;

import java.util.ArrayList;

/** Receives a board list: category names, and for each category its boards. */
public interface BoardListFetchListener {
    void onFailed();
    
    void onReceived(ArrayList keys, ArrayList result, ReloadCallback callback);
}
