/*
 * Applies the result of a favorite-threads check to the owner's activity. It may toast how many
 * new entries were found, force a reload, or store the new entry count and thread data and then
 * refresh the title. None of this happens unless the activity is active and has a thread, but the
 * optional callback still runs in that case. On every path the callback runs last, after any
 * change to the activity, including the forced-reload path, which returns early.
 */
package info.zalmenex.android.tuboroid.activity;

import android.app.NotificationManager;
import android.content.Context;

import info.zalmenex.android.lib.toast.ToastUtil;
import info.zalmenex.android.tuboroid.R;
import info.zalmenex.android.tuboroid.agent.FavoriteCheckCallback;
import info.zalmenex.android.tuboroid.data.ThreadItem;

public final class FavoriteThreadsUpdateRunnable implements
        Runnable
{
    private FavoriteCheckCallback owner;
    private final Runnable callback;
    private final boolean showNotice;
    /**
     * Number of new entries found; shown in the toast and stored as the activity's new entry
     * count.
     */
    private final int count;
    private final boolean forceReload;
    private final ThreadItem threadData;
    
    public FavoriteThreadsUpdateRunnable(FavoriteCheckCallback owner, Runnable callback, boolean showNotice, int count, boolean forceReload, ThreadItem threadData)
    {
        this.owner = owner;
        this.callback = callback;
        this.showNotice = showNotice;
        this.count = count;
        this.forceReload = forceReload;
        this.threadData = threadData;
    }
    
    @Override
    public final void run()
    {
        if (owner.activity.active && owner.activity.thread != null)
        {
            if (showNotice)
            {
                if (this.count > 0)
                {
                    // For example, a count of 3 gives "3 " followed by the localized message.
                    String message = this.count + " "
                            + owner.activity.getString(R.string.toast_new_entry_found_at_favorite_threads);
                    
                    ToastUtil.showText(owner.activity, message);
                }
                
                // A forced reload returns before the count and thread data are stored and before
                // the notification check below.
                if (forceReload)
                {
                    owner.activity.reload(true);
                    if (callback != null)
                    {
                        callback.run();
                    }
                    return;
                }
            }
            // With zero new entries, the notification posted under id 1 is cancelled; any other
            // count leaves it showing.
            if (this.count == 0)
            {
                ((NotificationManager) owner.activity.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(1);
            }
            owner.activity.newEntryCount = this.count;
            owner.activity.threadData = threadData;
            owner.activity.updateTitle();
            if (callback != null)
            {
                callback.run();
            }
        }
        else if (callback != null)
        {
            callback.run();
        }
    }
}
