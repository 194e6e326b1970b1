/*
 * Dialog item listener that copies the current thread's title, its URL, or both to the clipboard
 * according to the chosen item index, then shows a copied toast.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

import info.zalmenex.android.lib.toast.ToastUtil;
import info.zalmenex.android.tuboroid.R;

final class ThreadEntryListCopyAllClickListener implements
        DialogInterface.OnClickListener
{
    private ThreadEntryListActivity activity;
    
    ThreadEntryListCopyAllClickListener(ThreadEntryListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    @SuppressWarnings("deprecation")
    public final void onClick(DialogInterface dialog, int which)
    {
        ClipboardManager cm = (ClipboardManager) activity
                .getSystemService(Context.CLIPBOARD_SERVICE);
        // Item 0 copies the title, 1 copies the thread URL, and 2 copies the title and URL on two
        // lines; any other index returns without a toast.
        switch (which)
        {
        case 0:
            cm.setText(activity.thread.title);
            break;
        
        case 1:
            cm.setText(activity.thread.getThreadUrl());
            break;
        
        case 2:
            cm.setText(activity.thread.title + "\n"
                    + activity.thread.getThreadUrl());
            break;
        
        default:
            return;
        }
        
        // Reached only after one of the three copy cases has set the clipboard.
        ToastUtil.show(activity.getApplicationContext(),
                R.string.toast_copied);
    }
}
