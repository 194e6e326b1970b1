/*
 * On any received broadcast, posts ThreadListReceiverRunnable to reload the thread list on the UI
 * thread.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ThreadListReceiver extends BroadcastReceiver
{
    /**
     * Read by the posted runnable to reach the activity.
     */
    ThreadListActivity activity;

    ThreadListReceiver(ThreadListActivity activity)
    {
        this.activity = activity;
    }

    public final void onReceive(Context context, Intent intent)
    {
        activity.runOnUiThread(new ThreadListReceiverRunnable(this));
    }
}
