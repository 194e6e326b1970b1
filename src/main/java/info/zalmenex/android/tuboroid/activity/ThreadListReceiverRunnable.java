package info.zalmenex.android.tuboroid.activity;

/**
 * Runs on the UI thread and reloads the thread list for the receiver's activity, passing false.
 */
final class ThreadListReceiverRunnable implements Runnable
{
    private ThreadListReceiver owner;

    ThreadListReceiverRunnable(ThreadListReceiver owner)
    {
        this.owner = owner;
    }

    public final void run()
    {
        owner.activity.reloadList(false);
    }
}
