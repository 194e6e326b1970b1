/*
 * Turns the post sender's results into work for the editor. A success or a confirm request is
 * posted to the activity's UI thread, while a failure goes straight to postFailed on the calling
 * thread.
 */
package info.zalmenex.android.tuboroid.agent;

import info.zalmenex.android.tuboroid.activity.ThreadEntryEditActivity;
import info.zalmenex.android.tuboroid.activity.ThreadEntryEditPostRunnable;
import info.zalmenex.android.tuboroid.activity.ThreadEntryEditRefreshRunnable;
import info.zalmenex.android.tuboroid.activity.ThreadEntryEditSubjectRunnable;
import info.zalmenex.android.tuboroid.activity.ThreadEntryEditUpdateRunnable;
import info.zalmenex.android.tuboroid.data.PostEntryData;

/** Hands the outcome of a post to the editor on its UI thread. */
public final class EntryPostCallback {
    public final ThreadEntryEditActivity activity;
    
    public EntryPostCallback(ThreadEntryEditActivity activity) {
        this.activity = activity;
    }
    
    /** newThreadSubject is the subject of a thread just made, or null for a reply. */
    public void onPosted(String newThreadSubject) {
        if (newThreadSubject != null) {
            activity.runOnUiThread(new ThreadEntryEditSubjectRunnable(this, newThreadSubject));
        } else {
            // Both are queued in this order, so the update runs before the refresh.
            activity.runOnUiThread(new ThreadEntryEditUpdateRunnable(this));
            activity.runOnUiThread(new ThreadEntryEditRefreshRunnable(this));
        }
    }
    
    /** The server asked to confirm: the same post is sent again, one round further. */
    public void onConfirm(PostEntryData entry, String name, String mail, boolean sage, int position) {
        // For example, a send at 0 that the server asks to confirm is sent again at 1.
        activity.runOnUiThread(new ThreadEntryEditPostRunnable(this, entry, name, mail, sage, position + 1));
    }
    
    public void onFailed(PostEntryData entry, String message) {
        activity.postFailed(entry, message);
    }
}
