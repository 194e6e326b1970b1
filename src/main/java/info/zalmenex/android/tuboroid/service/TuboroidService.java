/*
 * Runs one favorite check at a time per service instance. onStartCommand starts a check under a
 * fresh CancelToken unless one is still live. The check's callback stops the service once it
 * reports back, and setActive(false) cancels the token and stops the service early. The static
 * running field is set in onCreate and cleared in onDestroy. It is how TuboroidService.execute
 * reaches the instance without binding, since onBind returns null.
 */
package info.zalmenex.android.tuboroid.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import info.zalmenex.android.lib.activity.base.CancelToken;
import info.zalmenex.android.tuboroid.R;
import info.zalmenex.android.tuboroid.TuboroidApplication;
import info.zalmenex.android.tuboroid.agent.FavoriteCheckCallback;
import info.zalmenex.android.tuboroid.data.ThreadItem;

import java.util.List;

/** Checks the favorite threads for new posts and shows notification 1 with their count. */
public final class TuboroidService extends Service implements TuboroidServiceApi {
    
    /**
     * Volatile so that execute on any thread sees the instance set by onCreate. It is null before
     * creation and after onDestroy.
     */
    private static volatile TuboroidService running;
    
    /**
     * Token of the current check. It stays null until the first start command and is marked
     * canceled only by setActive(false).
     */
    private CancelToken token;
    
    /** Runs the task against the running service; does nothing when none runs. */
    public static void execute(ServiceTask task) {
        // Read once into a local, so a concurrent onDestroy that clears the field cannot make it
        // null between the check and the call.
        TuboroidService service = running;
        if (service != null) {
            try {
                task.execute(service);
            } catch (RemoteException e) {
                // the service is gone
            }
        }
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        running = this;
    }
    
    @Override
    public void onDestroy() {
        running = null;
        super.onDestroy();
    }
    
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public synchronized void setActive(boolean active) {
        // setActive(true) does nothing. setActive(false) also does nothing if no check was ever
        // started.
        if (!active && token != null) {
            token.canceled = true;
            stopSelf();
        }
    }
    
    @Override
    public synchronized int onStartCommand(Intent intent, int flags, final int startId) {
        // A repeated start command while a check is live is ignored, so checks never overlap.
        // After cancellation, a new token starts a fresh check.
        if (token == null || token.canceled) {
            token = new CancelToken();
            ((TuboroidApplication) getApplication()).getAgentManager().getBoardLoaderAgent()
                    .checkFavorites(new FavoriteCheckCallback(null, null, false) {
                        @Override
                        public void onChecked(int count, List<ThreadItem> updated) {
                            if (count > 0) {
                                notifyNewEntries(count);
                            }
                            // Runs whether or not anything was found, so the service ends after
                            // every completed check.
                            stopSelf();
                        }
                    }, token);
        }
        // Not sticky: if the process is killed, the system does not restart the service to redo
        // the check.
        return START_NOT_STICKY;
    }
    
    private void notifyNewEntries(int count) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Creating a channel whose id already exists keeps the one existing channel, so each call
        // still leaves a single "update" channel.
        manager.createNotificationChannel(new NotificationChannel("update", getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT));
        Notification notification = new Notification.Builder(this, "update")
                .setSmallIcon(android.R.drawable.stat_notify_chat).setContentTitle(getString(R.string.app_name))
                .setContentText(count + " " + getString(R.string.toast_new_entry_found_at_favorite_threads))
                .build();
        // The fixed id 1 replaces any earlier notification, so only the latest count shows. For
        // example, a count of 3 reads "3 " followed by the found-entries string.
        manager.notify(1, notification);
    }
}
