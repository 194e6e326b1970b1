/*
 * Callback type that TuboroidService.execute hands the running service to, once per call or not at
 * all.
 */
package info.zalmenex.android.tuboroid.service;

import android.os.RemoteException;

/** Work run against the update service while it is running. */
public interface ServiceTask {
    void execute(TuboroidServiceApi service) throws RemoteException;
}
