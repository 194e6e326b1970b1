/*
 * Applies a loaded thread to the entry edit activity: it stores the thread, uses the thread's
 * title as the window title, and may prefill the body with the thread's template.
 */
package info.zalmenex.android.tuboroid.activity;

import android.widget.EditText;

import info.zalmenex.android.tuboroid.R;
import info.zalmenex.android.tuboroid.data.ThreadItem;

final class ThreadEntryEditDataRunnable implements
        Runnable
{
    private ThreadEntryEditLoaderCallback parent;
    private final ThreadItem threadData;
    private final String body;
    
    ThreadEntryEditDataRunnable(ThreadEntryEditLoaderCallback parent, ThreadItem threadData, String body)
    {
        this.parent = parent;
        this.threadData = threadData;
        this.body = body;
    }
    
    @Override
    public final void run()
    {
        // Stored first, because the title and template lines below read the thread back through
        // this activity field.
        parent.activity.thread = threadData;
        parent.activity.setTitle(parent.activity.thread.title);
        
        EditText bodyView = parent.activity.findViewById(R.id.entry_edit_body);
        
        // Fill in the template only when nothing was typed or passed in
        if (bodyView.getText().length() == 0 && body == null)
        {
            bodyView.setText(parent.activity.thread.template);
        }
    }
}
