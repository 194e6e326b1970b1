/*
 * Copies a thread's title, URL, or both separated by a newline to the clipboard, based on the
 * tapped dialog item, and then confirms with a toast.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.text.ClipboardManager;

import info.zalmenex.android.lib.toast.ToastUtil;
import info.zalmenex.android.tuboroid.R;
import info.zalmenex.android.tuboroid.data.ThreadItem;

final class ThreadListCopyListener implements DialogInterface.OnClickListener
{
    private ThreadListActivity activity;

    private final ThreadItem   data;

    ThreadListCopyListener(ThreadListActivity activity, final ThreadItem data)
    {
        this.activity = activity;
        this.data = data;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        ClipboardManager clipMan = (ClipboardManager) activity
            .getSystemService(Context.CLIPBOARD_SERVICE);
        switch (which)
        {
        case 0:
            clipMan.setText(data.title);
            break;
        case 1:
            clipMan.setText(data.getThreadUrl());
            break;
        case 2:
            clipMan.setText(data.title + "\n" + data.getThreadUrl());
            break;
        default:
            // Unknown indices return early, so no toast is shown.
            return;
        }
        ToastUtil.show(activity.getApplicationContext(), R.string.toast_copied);
    }
}
