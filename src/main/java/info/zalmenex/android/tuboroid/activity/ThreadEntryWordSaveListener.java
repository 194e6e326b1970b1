/*
 * Dialog button handler that stores the word typed into a field through the thread loader's store,
 * then shows the posts again with the new word applied.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.DialogInterface;
import android.widget.EditText;

/**
 * Saves the text typed into input under index when the dialog is confirmed.
 */
final class ThreadEntryWordSaveListener implements DialogInterface.OnClickListener
{
    private ThreadEntryListActivity activity;

    private final EditText          input;

    private final int               index;

    ThreadEntryWordSaveListener(ThreadEntryListActivity activity, final EditText input,
            final int index)
    {
        this.activity = activity;
        this.input = input;
        this.index = index;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        // Reads the field at click time. The button index is ignored, so attach this only to the
        // saving button.
        activity.getEntryAgent().manager.getStore().register(input.getText().toString(), index);
        // Reapplies the store to the loaded posts without loading again and keeps the scroll
        // position, so the new word takes effect at once.
        activity.refreshEntries(false, true);
    }
}
