/*
 * Receives a thread list load's results, the stored threads through onPrepared and the server's
 * through onReceived, and how the load ended.
 */
package info.zalmenex.android.tuboroid.agent;

import java.util.List;

/** Events of a thread list load: stored threads first, then the server's in chunks. */
public interface ThreadListFetchListener {
    void onPrepared(List result);
    
    void onReceived(List result);
    
    void onCompleted();
    
    /** moved: the server answered that the board has moved. */
    void onFailed(boolean moved);
    
    void onInterrupted();
}
