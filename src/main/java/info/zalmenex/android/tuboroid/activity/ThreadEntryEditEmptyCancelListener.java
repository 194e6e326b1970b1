/*
 * Dialog cancel listener that does nothing, so cancelling the dialog has no further effect.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.DialogInterface;

final class ThreadEntryEditEmptyCancelListener implements
        DialogInterface.OnCancelListener
{
    
    ThreadEntryEditEmptyCancelListener()
    {
    }
    
    @Override
    public final void onCancel(DialogInterface dialog)
    {
    }
}
