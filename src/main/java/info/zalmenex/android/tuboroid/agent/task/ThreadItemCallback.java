/*
 * Receives the thread that DatabaseAgent.findThread loads or builds, on the database thread.
 */
package info.zalmenex.android.tuboroid.agent.task;

import info.zalmenex.android.tuboroid.data.ThreadItem;

public interface ThreadItemCallback {
    void onThreadLoaded(ThreadItem item);
}
