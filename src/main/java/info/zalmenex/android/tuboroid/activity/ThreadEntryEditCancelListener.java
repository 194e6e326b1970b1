/*
 * Dialog cancel listener that finishes the entry edit activity every time the dialog is cancelled,
 * with no flag check like the similar-thread listener's.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.DialogInterface;

final class ThreadEntryEditCancelListener implements
        DialogInterface.OnCancelListener
{
    private ThreadEntryEditActivity activity;
    
    ThreadEntryEditCancelListener(ThreadEntryEditActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onCancel(DialogInterface dialog)
    {
        activity.finish();
    }
}
