package info.zalmenex.android.tuboroid.service;

import android.os.RemoteException;

/** What screens may ask of the update service. */
public interface TuboroidServiceApi {
    /** false stops a running check and keeps it from notifying. */
    void setActive(boolean active) throws RemoteException;
}
