package info.zalmenex.android.tuboroid.activity;

import info.zalmenex.android.tuboroid.agent.task.ThreadItemCallback;
import info.zalmenex.android.tuboroid.data.ThreadItem;

/**
 * Hands the loaded thread to the UI thread. The key is passed on as the runnable's body argument.
 */
final class ThreadEntryEditLoaderCallback implements ThreadItemCallback
{
    final ThreadEntryEditActivity activity;
    private final String key;
    
    ThreadEntryEditLoaderCallback(ThreadEntryEditActivity activity, String key)
    {
        this.activity = activity;
        this.key = key;
    }
    
    @Override
    public final void onThreadLoaded(ThreadItem item)
    {
        activity.runOnUiThread(new ThreadEntryEditDataRunnable(this, item, key));
    }
}
