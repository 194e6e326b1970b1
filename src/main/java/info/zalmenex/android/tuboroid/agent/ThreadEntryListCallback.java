/*
 * ThreadLoader calls onThreadLoaded first, may then show cached posts with onReceived, and ends
 * with onStopped, onFailed, or onThreadUpdated followed by onCompleted.
 */
package info.zalmenex.android.tuboroid.agent;

import info.zalmenex.android.tuboroid.data.ThreadItem;

import java.util.List;

/** Events of a thread load. onReceived replaces the posts shown; onAppended adds new ones. */
public interface ThreadEntryListCallback {
    void onBegin();
    
    void onThreadLoaded(ThreadItem item);
    
    void onReceived(List data);
    
    void onAppended(List data);
    
    void onThreadUpdated(ThreadItem item);
    
    /** clear: the server's posts replaced the cached ones. */
    void onCompleted(boolean clear);
    
    void onFailed();
    
    void onStopped(boolean clear);
}
