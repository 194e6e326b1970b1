/*
 * On any broadcast, starts an update check with the application context and ignores the intent's
 * contents.
 */
package info.zalmenex.android.tuboroid.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import info.zalmenex.android.lib.UpdateChecker;

public class BeginCheckUpdateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        UpdateChecker.checkUpdate(context.getApplicationContext());
    }
}
