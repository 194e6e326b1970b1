/*
 * Puts the server's version of the thread row on the activity and redraws the title, unless the
 * load was canceled.
 */
package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.tuboroid.data.ThreadItem;

import info.zalmenex.android.lib.activity.base.CancelToken;

/** Shows the thread's title and count as the server gave them. */
final class ThreadEntryListThreadUpdatedRunnable implements Runnable
{
    private ThreadEntryListLoaderCallback parent;
    private final CancelToken token;
    private final ThreadItem item;

    ThreadEntryListThreadUpdatedRunnable(ThreadEntryListLoaderCallback parent, CancelToken token, ThreadItem item)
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
            // Only thread is replaced; threadData keeps the row set when the load began.
            // updateTitle then reads thread.title and newEntryCount.
            parent.activity.thread = item;
            parent.activity.updateTitle();
        }
    }
}
