/*
 * Dialog item listener for one thread entry: it copies the entry body or the author name to the
 * clipboard and shows a toast, or hands the entry to the activity's copyEntry.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

import info.zalmenex.android.lib.toast.ToastUtil;
import info.zalmenex.android.tuboroid.R;
import info.zalmenex.android.tuboroid.data.ThreadEntryData;

final class ThreadEntryListCopyClickListener implements
        DialogInterface.OnClickListener
{
    private ThreadEntryListActivity activity;
    /**
     * Entry chosen when the dialog was built.
     */
    private final ThreadEntryData entry;
    
    ThreadEntryListCopyClickListener(ThreadEntryListActivity activity, ThreadEntryData entry)
    {
        this.activity = activity;
        this.entry = entry;
    }
    
    @Override
    @SuppressWarnings("deprecation")
    public final void onClick(DialogInterface dialog, int which)
    {
        ClipboardManager cm = (ClipboardManager) activity
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Items 0 and 1 copy text and then fall through to the toast; item 2 and any other index
        // return first, so neither shows the copied toast here.
        switch (which)
        {
        case 0:
            cm.setText(entry.entryBody);
            break;
        
        case 1:
            cm.setText(entry.authorName);
            break;
        
        case 2:
            activity.copyEntry(entry);
            return;
        
        default:
            return;
        }
        
        ToastUtil.show(activity.getApplicationContext(),
                R.string.toast_copied);
    }
}
