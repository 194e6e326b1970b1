/*
 * Takes the thread row that a load starts with. Unless the load was canceled, it sets both thread
 * and threadData on the activity to that row and then enters the refreshing state.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.tuboroid.data.ThreadItem;

import info.zalmenex.android.lib.activity.base.CancelToken;

/** Takes the thread's stored row and marks it as refreshing. */
final class ThreadEntryListThreadLoadedRunnable implements Runnable
{
    private ThreadEntryListLoaderCallback parent;
    private final CancelToken token;
    private final ThreadItem item;

    ThreadEntryListThreadLoadedRunnable(ThreadEntryListLoaderCallback parent, CancelToken token, ThreadItem item, boolean first)
    {
        this.parent = parent;
        this.token = token;
        this.item = item;
    }
    
    @Override
    public final void run()
    {
        if (token.canceled == false)
        {
            // Until this runs thread is null, and the activity's null checks skip their work.
            parent.activity.thread = item;
            parent.activity.threadData = item;
            new ThreadEntryListEnableRunnable(parent.activity).run();
        }
    }
}
