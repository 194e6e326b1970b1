/*
 * Despite its name, a cancel listener with an empty body, so cancelling has no effect.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.DialogInterface;

final class ThreadEntryListDismissListener implements
        DialogInterface.OnCancelListener
{
    
    ThreadEntryListDismissListener()
    {
    }
    
    @Override
    public final void onCancel(DialogInterface dialog)
    {
    }
}
