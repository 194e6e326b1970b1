/*
 * Dialog cancel listener that finishes the entry edit activity every time the dialog it is
 * attached to is cancelled.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.DialogInterface;

final class ThreadEntryEditFinishCancelListener implements
        DialogInterface.OnCancelListener
{
    private ThreadEntryEditActivity activity;
    
    ThreadEntryEditFinishCancelListener(ThreadEntryEditActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onCancel(DialogInterface dialog)
    {
        activity.finish();
    }
}
