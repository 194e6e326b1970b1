/*
 * Handles a four-item dialog for a thread entry. The first two items register the entry's key with
 * the entry agent at level 1 or 2 and refresh the entries. The last two call updateEntry with
 * false or true, the same as the hide dialog's two items.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.DialogInterface;

import info.zalmenex.android.tuboroid.data.ThreadEntryData;

final class ThreadEntryMarkListener implements DialogInterface.OnClickListener
{
    private ThreadEntryListActivity activity;

    private final String            key;

    private final ThreadEntryData   entry;

    ThreadEntryMarkListener(ThreadEntryListActivity activity, final String key,
            final ThreadEntryData entry)
    {
        this.activity = activity;
        this.key = key;
        this.entry = entry;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        switch (which)
        {
        case 0: {
            activity.getEntryAgent().register(key, 1);
            // Refreshes the entries so that the new registration shows in the list.
            activity.refreshEntries(false, true);
            break;
        }
        case 1: {
            activity.getEntryAgent().register(key, 2);
            activity.refreshEntries(false, true);
            break;
        }
        // Indices 2 and 3 follow the hide dialog's 0 and 1, shifted by two.
        case 2:
            ThreadEntryListActivity.updateEntry(activity, entry, false);
            break;
        case 3:
            ThreadEntryListActivity.updateEntry(activity, entry, true);
            break;
        default:
            break;
        }
    }
}
