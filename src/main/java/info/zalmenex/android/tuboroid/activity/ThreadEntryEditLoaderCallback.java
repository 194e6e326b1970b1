package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.tuboroid.agent.task.ThreadItemCallback;
import info.zalmenex.android.tuboroid.data.ThreadItem;

/**
 * Hands the loaded thread to the UI thread. The body text handed in is passed on to the runnable.
 */
final class ThreadEntryEditLoaderCallback implements ThreadItemCallback
{
    final ThreadEntryEditActivity activity;
    private final String body;
    
    ThreadEntryEditLoaderCallback(ThreadEntryEditActivity activity, String body)
    {
        this.activity = activity;
        this.body = body;
    }
    
    @Override
    public final void onThreadLoaded(ThreadItem item)
    {
        activity.runOnUiThread(new ThreadEntryEditDataRunnable(this, item, body));
    }
}
