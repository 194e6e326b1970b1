/*
 * Carries a received broadcast intent to the UI thread and passes it, with the receiver's
 * activity, to the static handleReceivedIntent of the entry list activity.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.Intent;

final class ThreadEntryListReceivedRunnable implements
        Runnable
{
    private ThreadEntryListReceiver parent;
    private final Intent intent;
    
    ThreadEntryListReceivedRunnable(ThreadEntryListReceiver parent, Intent intent)
    {
        this.parent = parent;
        this.intent = intent;
    }
    
    @Override
    public final void run()
    {
        ThreadEntryListActivity.handleReceivedIntent(parent.activity, intent);
    }
}
