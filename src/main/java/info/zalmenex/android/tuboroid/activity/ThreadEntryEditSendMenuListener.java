package info.zalmenex.android.tuboroid.activity;

import android.view.MenuItem;
import android.widget.EditText;

import info.zalmenex.android.tuboroid.R;

final class ThreadEntryEditSendMenuListener implements
        MenuItem.OnMenuItemClickListener
{
    private ThreadEntryEditActivity activity;
    
    ThreadEntryEditSendMenuListener(ThreadEntryEditActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        EditText bodyView = activity.findViewById(R.id.entry_edit_body);
        // An empty body never reaches confirmSend, yet the click is still reported as handled by
        // returning true.
        if (bodyView.getText().length() != 0)
        {
            activity.confirmSend();
        }
        return true;
    }
    
}
