/*
 * Click listener that opens the thread list for the current thread's board, passing the board URL
 * as intent data and starting it for a result with request code 1.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ThreadEntryListBoardClickListener implements
        View.OnClickListener
{
    private ThreadEntryListActivity activity;
    
    ThreadEntryListBoardClickListener(ThreadEntryListActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View v)
    {
        Intent intent = new Intent(activity, ThreadListActivity.class);
        intent.setData(Uri.parse(activity.thread.getBoardUrl()));
        activity.startActivityForResult(intent, 1);
    }
}
