/*
 * Keeps the periodic favorite update check scheduled. updateCheckTimer turns the interval
 * preference into a repeating alarm that broadcasts to BeginCheckUpdateReceiver, or removes that
 * alarm. checkUpdate starts TuboroidService directly.
 */
package info.zalmenex.android.lib;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;

import info.zalmenex.android.tuboroid.broadcast.BeginCheckUpdateReceiver;
import info.zalmenex.android.tuboroid.service.TuboroidService;

/** The repeating alarm of the favorite update check, and the check itself. */
public final class UpdateChecker
{
    public static final String PREF_KEY_UPDATE_CHECK_INTERVAL = "pref_update_check_interval";

    /** Sets the alarm from the interval setting, in minutes, or cancels it when that is 0. */
    public static void updateCheckTimer(Context context)
    {
        String value = PreferenceManager.getDefaultSharedPreferences(context).getString(
            PREF_KEY_UPDATE_CHECK_INTERVAL, "0");
        // The preference holds minutes as a string, so "30" gives 30*60*1000 = 1,800,000 ms. Text
        // that is not a whole number makes parseLong throw NumberFormatException.
        long interval = Long.parseLong(value) * 60 * 1000;
        AlarmManager alarm = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Request code 0 with the same explicit intent gives the same PendingIntent on every call.
        // That lets cancel match the alarm set earlier, and FLAG_UPDATE_CURRENT reuses it instead
        // of adding a second.
        PendingIntent operation = PendingIntent.getBroadcast(context, 0, new Intent(context,
            BeginCheckUpdateReceiver.class), PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // ELAPSED_REALTIME does not wake the device, and the first check falls one interval from
        // now.
        if (interval > 0)
            alarm.setInexactRepeating(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + interval,
                interval, operation);
        else
            alarm.cancel(operation);
    }

    public static void checkUpdate(Context context)
    {
        context.startService(new Intent(context, TuboroidService.class));
    }
}
