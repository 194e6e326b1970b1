/*
 * Handles the two-choice hide dialog for a thread entry by calling updateEntry with a flag chosen
 * by the tapped index.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.DialogInterface;

import info.zalmenex.android.tuboroid.data.ThreadEntryData;

final class ThreadEntryHideListener implements DialogInterface.OnClickListener
{
    private ThreadEntryListActivity activity;

    private final ThreadEntryData   entry;

    ThreadEntryHideListener(ThreadEntryListActivity activity, final ThreadEntryData entry)
    {
        this.activity = activity;
        this.entry = entry;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        switch (which)
        {
        // Index 0 passes false and index 1 passes true.
        case 0:
            ThreadEntryListActivity.updateEntry(activity, entry, false);
            break;
        case 1:
            ThreadEntryListActivity.updateEntry(activity, entry, true);
            break;
        // Any other index, such as the negative button constants, changes nothing.
        default:
            break;
        }
    }
}
