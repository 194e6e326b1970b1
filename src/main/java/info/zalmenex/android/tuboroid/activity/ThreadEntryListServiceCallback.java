/*
 * Service task that, when executed with the service interface, marks the service inactive; the
 * call can throw RemoteException.
 */
package info.zalmenex.android.tuboroid.activity;

import android.os.RemoteException;

import info.zalmenex.android.tuboroid.service.ServiceTask;
import info.zalmenex.android.tuboroid.service.TuboroidServiceApi;

final class ThreadEntryListServiceCallback implements ServiceTask
{
    @Override
    public final void execute(TuboroidServiceApi service) throws RemoteException
    {
        service.setActive(false);
    }
}
