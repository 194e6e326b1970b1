/*
 * On any broadcast, refreshes the update check timer with the application context, which stays
 * valid after onReceive returns.
 */
package info.zalmenex.android.tuboroid.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import info.zalmenex.android.lib.UpdateChecker;

public class BeginCheckTimerUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        UpdateChecker.updateCheckTimer(context.getApplicationContext());
    }
}
