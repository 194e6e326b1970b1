package info.zalmenex.android.tuboroid.activity;

import android.view.MenuItem;
import android.widget.EditText;

import info.zalmenex.android.tuboroid.R;

final class ThreadEntryEditClearMenuListener implements
        MenuItem.OnMenuItemClickListener
{
    private ThreadEntryEditActivity activity;
    
    ThreadEntryEditClearMenuListener(ThreadEntryEditActivity activity)
    {
        this.activity = activity;
    }
    
    @Override
    public final boolean onMenuItemClick(MenuItem item)
    {
        EditText b = activity.findViewById(R.id.entry_edit_body);
        EditText n = activity.findViewById(R.id.entry_edit_name);
        EditText m = activity.findViewById(R.id.entry_edit_mail);
        // Resets the form: the body and name are emptied, while the mail field is set back to sage
        // rather than blanked.
        b.setText("");
        n.setText("");
        m.setText("sage");
        // Returning false leaves the click unconsumed.
        return false;
    }
}
