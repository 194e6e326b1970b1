/*
 * Covers how the update check is scheduled and run. The interval preference, in minutes, sets or
 * cancels a repeating alarm on boot, on a time change and on a settings change.
 * BeginCheckUpdateReceiver starts TuboroidService, which is expected to post notification 1 for
 * new posts in stored threads.
 */
package info.zalmenex.android.tuboroid.broadcast;

import static info.zalmenex.android.tuboroid.StandIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

import info.zalmenex.android.tuboroid.StandIn;
import info.zalmenex.android.tuboroid.TuboroidApplication;
import info.zalmenex.android.tuboroid.activity.SettingsActivity;
import info.zalmenex.android.tuboroid.data.Board;
import info.zalmenex.android.tuboroid.data.ThreadItem;
import info.zalmenex.android.tuboroid.service.TuboroidService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlarmManager;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
    @Rule
    public final StandIn standIn = new StandIn();

    private final Application app = RuntimeEnvironment.getApplication();

    private ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void bootTimeChangeAndSettingSetTheAlarmAndOffCancelsIt() {
        // The interval "15" must become a repeat of 15 × 60 × 1000 = 900000 ms.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_update_check_interval", "15").commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        waitFor(() -> !alarms().getScheduledAlarms().isEmpty());
        assertEquals(15 * 60 * 1000L, alarms().getScheduledAlarms().get(0).getIntervalMs());
        // An interval of "0" means off, so the time-change broadcast must cancel the alarm.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_update_check_interval", "0").commit();
        app.sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        waitFor(() -> alarms().getScheduledAlarms().isEmpty());
        // SettingsActivity is set up first, because a preference change is expected to reschedule
        // the alarm only while it exists; "60" gives 3600000 ms.
        Robolectric.buildActivity(SettingsActivity.class).setup();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("pref_update_check_interval", "60").commit();
        waitFor(() -> !alarms().getScheduledAlarms().isEmpty());
        assertEquals(60 * 60 * 1000L, alarms().getScheduledAlarms().get(0).getIntervalMs());
    }

    /**
     * Stores thread 1765000000 of the news board with readCount posts read, then fires the
     * receiver. The service is built from the Intent the receiver started, so it runs with exactly
     * that command.
     */
    private ServiceController<TuboroidService> readAndCheck(int readCount) {
        ThreadItem thread = new ThreadItem(Board.fromUri(Uri.parse(standIn.base + "news/")), 1765000000, "t");
        ((TuboroidApplication) app).getAgentManager().getDatabaseAgent().storeThread(thread);
        ((TuboroidApplication) app).getAgentManager().getDatabaseAgent().savePosition(thread, readCount);
        new BeginCheckUpdateReceiver().onReceive(app, new Intent());
        Intent started = shadowOf(app).getNextStartedService();
        return Robolectric.buildService(TuboroidService.class, started).create().startCommand(0, 1);
    }

    @Test
    public void checkNotifiesNewPostsOfReadThreads() {
        // With 1 post read, the notification is expected to report 2 new posts.
        readAndCheck(1);
        waitFor(() -> shadowOf(notifications()).getNotification(1) != null);
        assertEquals("2 new posts in favorite threads",
                shadowOf(notifications()).getNotification(1).extras.getString("android.text"));
    }

    @Test
    public void nothingNewServerDownOrInactiveGivesNoNotice() throws Exception {
        // With 3 posts read there is nothing new, and the service must stop itself without a
        // notice.
        ServiceController<TuboroidService> service = readAndCheck(3);
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        standIn.stop();
        ServiceController<TuboroidService> down = readAndCheck(1);
        waitFor(() -> shadowOf(down.get()).isStoppedBySelf());
        // The server is brought back, and the check is then made inactive before its result can
        // post.
        standIn.before();
        readAndCheck(1);
        TuboroidService.execute(api -> api.setActive(false));
        // The sleep gives the background check time to finish, and idle() runs whatever it posted
        // to the main thread, so a stray notification would show up.
        Thread.sleep(500);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(notifications()).getNotification(1));
    }
}
