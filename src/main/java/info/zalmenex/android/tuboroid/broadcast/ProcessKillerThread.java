/*
 * From a separate thread, kills the current process when the system ranks it as background or less
 * important. The process is left running when its info is unavailable or its rank is higher.
 */
package info.zalmenex.android.tuboroid.broadcast;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;
import android.util.Log;

import info.zalmenex.android.tuboroid.TuboroidApplication;

final class ProcessKillerThread extends Thread {
    private final Context context;
    
    ProcessKillerThread(Context context) {
        this.context = context;
    }
    
    @Override
    public void run() {
        ActivityManager.RunningAppProcessInfo myInfo = TuboroidApplication.getMyProcessInfo(context);
        // Larger importance values mean less important, so the >= test also matches ranks below
        // background; a null info keeps the process alive.
        if (myInfo != null && myInfo.importance >= ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
            Log.i(
                    "ForceCheckTimerUpdateReceiver",
                    "AlarmManager updated. Current process importance is " + myInfo.importance
                            + ". Shutdown...");
            Process.killProcess(Process.myPid());
        }
    }
    
}
