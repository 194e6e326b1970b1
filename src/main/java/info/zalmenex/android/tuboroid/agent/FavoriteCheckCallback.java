/*
 * Bridges the favorite check and the reading screen. onChecked finds whether the thread being read
 * is among the updated ones, then posts one FavoriteThreadsUpdateRunnable to the UI thread
 * carrying the total, that answer and the thread to use.
 */
package info.zalmenex.android.tuboroid.agent;

import info.zalmenex.android.tuboroid.activity.FavoriteThreadsUpdateRunnable;
import info.zalmenex.android.tuboroid.activity.ThreadEntryListActivity;
import info.zalmenex.android.tuboroid.data.ThreadItem;

import java.util.List;

/** Hands the result of a favorite check to the reading screen. */
public class FavoriteCheckCallback {
    public final ThreadEntryListActivity activity;
    
    private final Runnable callback;
    
    private final boolean showNotice;
    
    public FavoriteCheckCallback(ThreadEntryListActivity activity, Runnable callback, boolean showNotice) {
        this.activity = activity;
        this.callback = callback;
        this.showNotice = showNotice;
    }
    
    /**
     * count: new posts in all favorite threads; updated: the threads that have them, with their
     * server counts. The thread being read is reloaded when it is one of them.
     */
    public void onChecked(int count, List<ThreadItem> updated) {
        // indexOf matches by ThreadItem's equals, and the found item carries the server post count
        // set by the check, so it is passed in place of activity.thread.
        int index = updated.indexOf(activity.thread);
        ThreadItem current = index < 0 ? null : updated.get(index);
        activity.runOnUiThread(new FavoriteThreadsUpdateRunnable(this, callback, showNotice, count, current != null,
                current != null ? current : activity.thread));
    }
}
