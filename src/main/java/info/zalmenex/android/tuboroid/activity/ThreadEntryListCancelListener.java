/*
 * Dialog cancel listener with an empty body, so cancelling the dialog triggers nothing extra.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.DialogInterface;

final class ThreadEntryListCancelListener implements
        DialogInterface.OnCancelListener
{
    
    ThreadEntryListCancelListener()
    {
    }
    
    @Override
    public final void onCancel(DialogInterface dialog)
    {
    }
}
