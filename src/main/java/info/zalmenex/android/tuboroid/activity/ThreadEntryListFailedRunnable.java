/*
 * Failure step of a thread load, taken only while its CancelToken is not canceled. It always shows
 * a toast and then, when it can, ends the refreshing state.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.lib.toast.ToastUtil;
import info.zalmenex.android.tuboroid.R;

import info.zalmenex.android.lib.activity.base.CancelToken;

/** Tells that the thread could not be read from the server. */
final class ThreadEntryListFailedRunnable implements Runnable
{
    private ThreadEntryListLoaderCallback parent;
    private final CancelToken token;

    ThreadEntryListFailedRunnable(ThreadEntryListLoaderCallback parent, CancelToken token)
    {
        this.parent = parent;
        this.token = token;
    }
    
    @Override
    public final void run()
    {
        if (token.canceled == false)
        {
            ToastUtil.show(parent.activity, R.string.toast_reload_thread_failed);
            // The toast shows even on a first load, but the refreshing state is ended only when a
            // thread row has been set.
            if (parent.activity.thread != null)
                new ThreadEntryListDisableRunnable(parent.activity).run();
        }
    }
}
