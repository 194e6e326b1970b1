/*
 * Bridges a thread entry loader to the entry list activity by mapping each loader event to its own
 * runnable type. It also holds a results list, which storeEntries puts into the application's
 * entry cache under the activity's current thread. The clear flag of the completed and stopped
 * events is passed on together with the first-load flag.
 */
package info.zalmenex.android.tuboroid.activity;

import java.util.ArrayList;
import java.util.List;

import info.zalmenex.android.lib.activity.base.CancelToken;
import info.zalmenex.android.tuboroid.agent.ThreadEntryListCallback;
import info.zalmenex.android.tuboroid.data.ThreadItem;

/**
 * Posts every loader event to the activity as a runnable. All runnables share one CancelToken, and
 * the first-load flag given at construction reaches the thread-loaded, completed and stopped
 * runnables.
 */
final class ThreadEntryListLoaderCallback implements ThreadEntryListCallback
{
    final ThreadEntryListActivity activity;
    
    /**
     * Cancel token of this load, handed to each runnable this callback creates.
     */
    private final CancelToken token;
    
    private final boolean first;
    
    /**
     * Package-visible list, created empty in the constructor, that storeEntries hands to the entry
     * cache.
     */
    final ArrayList results;
    
    ThreadEntryListLoaderCallback(ThreadEntryListActivity activity, CancelToken token, boolean first)
    {
        this.activity = activity;
        this.token = token;
        this.first = first;
        results = new ArrayList();
    }
    
    // Stores the collected entries for the activity's current thread
    static void storeEntries(ThreadEntryListLoaderCallback callback)
    {
        // With no current thread there is no cache key, so nothing is stored.
        if (callback.activity.thread != null)
        {
            // The thread object is the key and the results list is the value.
            callback.activity.getAgentManager().app.getDataStore().entryCache.put(callback.activity.thread,
                    callback.results);
        }
    }
    
    @Override
    public final void onBegin()
    {
        activity.post(new ThreadEntryListBeginRunnable(this, token));
    }
    
    @Override
    public final void onThreadLoaded(ThreadItem item)
    {
        activity.post(new ThreadEntryListThreadLoadedRunnable(this, token, item, first));
    }
    
    /**
     * Received data maps to ThreadEntryListAppendRunnable, while appended data maps to
     * ThreadEntryListMoreEntriesRunnable; the two are easy to mix up by name.
     */
    @Override
    public final void onReceived(List data)
    {
        activity.post(new ThreadEntryListAppendRunnable(this, token, data));
    }
    
    @Override
    public final void onCompleted(boolean clear)
    {
        activity.post(new ThreadEntryListCompletedRunnable(this, token, first, clear));
    }
    
    @Override
    public final void onFailed()
    {
        activity.post(new ThreadEntryListFailedRunnable(this, token));
    }
    
    @Override
    public final void onThreadUpdated(ThreadItem item)
    {
        activity.post(new ThreadEntryListThreadUpdatedRunnable(this, token, item));
        
    }
    
    @Override
    public final void onAppended(List data)
    {
        activity.post(new ThreadEntryListMoreEntriesRunnable(this, token, data));
    }
    
    @Override
    public final void onStopped(boolean clear)
    {
        activity.post(new ThreadEntryListStoppedRunnable(this, token, first, clear));
    }
}
