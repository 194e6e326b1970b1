/*
 * Dialog button listener that deletes a stored post entry, passing the entry and its id as
 * captured when the listener was built, whichever button it is attached to.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.DialogInterface;

import info.zalmenex.android.tuboroid.data.PostEntryData;

final class ThreadEntryEditConfirmClickListener implements
        DialogInterface.OnClickListener
{
    private ThreadEntryEditActivity activity;
    private final PostEntryData entry;
    private final long id;
    
    ThreadEntryEditConfirmClickListener(ThreadEntryEditActivity activity, PostEntryData entry, long id)
    {
        this.activity = activity;
        this.entry = entry;
        this.id = id;
    }
    
    @Override
    public final void onClick(DialogInterface dialog, int which)
    {
        activity.deleteEntry(entry, id);
    }
}
