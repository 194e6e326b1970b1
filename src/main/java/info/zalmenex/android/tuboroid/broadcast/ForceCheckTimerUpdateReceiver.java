/*
 * Resets the update check timer when the broadcast arrives. It then starts a thread that may end
 * the process, so the timer call has already returned before the process can be killed.
 */
package info.zalmenex.android.tuboroid.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import info.zalmenex.android.lib.UpdateChecker;

public class ForceCheckTimerUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("ForceCheckTimerUpdateReceiver",
                "AlarmManager (maybe) restarted. Checking timer settings...");
        UpdateChecker.updateCheckTimer(context.getApplicationContext());
        new ProcessKillerThread(context).start();
    }
}
