/*
 * Broadcast receiver for the entry list activity; instead of acting in onReceive, it wraps the
 * intent in a runnable and runs it with runOnUiThread on that activity.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class ThreadEntryListReceiver extends
        BroadcastReceiver
{
    ThreadEntryListActivity activity;
    
    ThreadEntryListReceiver(ThreadEntryListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onReceive(Context context, Intent intent)
    {
        activity.runOnUiThread(new ThreadEntryListReceivedRunnable(this, intent));
    }
}
