package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.tuboroid.data.ThreadItem;

import info.zalmenex.android.lib.activity.base.CancelToken;

/** Takes the thread's stored row and marks it as refreshing. */
final class ThreadEntryListThreadLoadedRunnable implements Runnable
{
    private ThreadEntryListLoaderCallback parent;
    private final CancelToken listener;
    private final ThreadItem item;

    ThreadEntryListThreadLoadedRunnable(ThreadEntryListLoaderCallback parent, CancelToken listener, ThreadItem item, boolean flag)
    {
        this.parent = parent;
        this.listener = listener;
        this.item = item;
    }
    
    @Override
    public final void run()
    {
        if (listener.canceled == false)
        {
            parent.activity.thread = item;
            parent.activity.threadData = item;
            new ThreadEntryListEnableRunnable(parent.activity).run();
        }
    }
}
