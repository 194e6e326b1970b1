/*
 * From BoardLoaderAgent.searchSimilar the calls are onBegin, then onReceived, any onAppended and
 * onCompleted, or onBegin then onFailed.
 */
package info.zalmenex.android.tuboroid.agent;

import java.util.List;

/** Events of a similar-thread search: the first batch replaces the list, later ones are appended. */
public interface SimilarThreadSearchCallback {
    void onBegin();
    
    void onReceived(List list);
    
    void onAppended(List list);
    
    void onCompleted(boolean clear);
    
    void onFailed();
}
