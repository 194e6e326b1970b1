/*
 * Application-wide holder of the lazily built AgentManager and DataStore, which screens reach
 * through getApplication. It also holds helpers that find this process's info and create storage
 * directories on demand.
 */
package info.zalmenex.android.tuboroid;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import info.zalmenex.android.tuboroid.agent.AgentManager;
import info.zalmenex.android.tuboroid.agent.DataStore;

import java.io.File;

public final class TuboroidApplication extends Application {
    
    /** Sent, with the thread's URL as data, when a post changed a thread. */
    public static final String ACTION_UPDATED = "info.zalmenex.android.tuboroid.action.UPDATED";
    
    private AgentManager agentManager;
    
    private DataStore dataStore;
    
    public static ActivityManager.RunningAppProcessInfo getMyProcessInfo(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // getRunningAppProcesses may return null. The loop matches on this process's pid, and null
        // is returned when nothing matches.
        if (manager.getRunningAppProcesses() != null) {
            for (ActivityManager.RunningAppProcessInfo info : manager.getRunningAppProcesses()) {
                if (info.pid == Process.myPid()) {
                    return info;
                }
            }
        }
        return null;
    }
    
    /**
     * Synchronized, so threads calling at the same time still share one AgentManager for the whole
     * process.
     */
    public synchronized AgentManager getAgentManager() {
        if (agentManager == null) {
            agentManager = new AgentManager(this);
        }
        return agentManager;
    }
    
    public synchronized DataStore getDataStore() {
        if (dataStore == null) {
            dataStore = new DataStore(this);
        }
        return dataStore;
    }
    
    /** The directory under the app's own storage, made when missing; null when it can't be. */
    public File getInternalDir(String dirname) {
        return makeDir(getFilesDir(), dirname);
    }
    
    public File getExternalDir(String dirname) {
        // getExternalFilesDir returns null when external storage is not available, and makeDir
        // then returns null.
        return makeDir(getExternalFilesDir(null), dirname);
    }
    
    private static File makeDir(File root, String dirname) {
        if (root == null) {
            return null;
        }
        File dir = new File(root, dirname);
        // An existing directory is returned as is. Otherwise mkdirs also creates any missing
        // parents, and an existing plain file of that name gives null.
        return dir.isDirectory() || dir.mkdirs() ? dir : null;
    }
}
