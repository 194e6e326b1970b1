/*
 * Opens the reply editor for the current thread from the entry dialog. It pre-fills either an
 * anchor to the entry or a quote of its body, and starts the editor for a result with request code
 * 1.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import info.zalmenex.android.tuboroid.data.ThreadEntryData;

/**
 * レス操作のダイアログでレスへの返信項目を選択した場合に用いるリスナ
 * 
 */
final class ThreadEntryReplyListener implements DialogInterface.OnClickListener
{
    private ThreadEntryListActivity activity;

    private final ThreadEntryData   entry;

    ThreadEntryReplyListener(ThreadEntryListActivity activity, final ThreadEntryData entry)
    {
        this.activity = activity;
        this.entry = entry;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        switch (which)
        {
        case 0: {
            Intent startIntent = new Intent(activity, ThreadEntryEditActivity.class);
            // The editor receives the thread URL as its data, so it knows which thread to post to.
            startIntent.setData(Uri.parse(activity.threadData.getThreadUrl()));
            // The anchor for entry 12 is ">>12" followed by a newline, so typing starts on a fresh
            // line.
            startIntent.putExtra(Intent.EXTRA_TEXT, ">>" + entry.entryId + "\n");
            activity.startActivityForResult(startIntent, 1);
            break;
        }
        case 1: {
            Intent startIntent = new Intent(activity, ThreadEntryEditActivity.class);
            startIntent.setData(Uri.parse(activity.threadData.getThreadUrl()));
            startIntent.putExtra(Intent.EXTRA_TEXT, ThreadEntryListActivity.quoteText(entry.entryId,
                entry.entryBody));
            activity.startActivityForResult(startIntent, 1);
            break;
        }
        default:
            break;
        }
    }
}
