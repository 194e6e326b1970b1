/*
 * Dialog button listener that submits the entry being edited by calling submitEntry on the
 * activity, whichever button it is attached to.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.DialogInterface;

final class ThreadEntryEditOkClickListener implements
        DialogInterface.OnClickListener
{
    private ThreadEntryEditActivity activity;
    
    ThreadEntryEditOkClickListener(ThreadEntryEditActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.submitEntry();
    }
}
