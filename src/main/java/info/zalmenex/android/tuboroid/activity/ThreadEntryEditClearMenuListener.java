/*
 * Menu listener that resets the entry edit form: the body and name become empty and the mail field
 * is set to sage.
 */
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
        EditText bodyView = activity.findViewById(R.id.entry_edit_body);
        EditText nameView = activity.findViewById(R.id.entry_edit_name);
        EditText mailView = activity.findViewById(R.id.entry_edit_mail);
        bodyView.setText("");
        nameView.setText("");
        mailView.setText("sage");
        // Returning false leaves the menu item unconsumed, so the platform's normal handling for
        // it can still run.
        return false;
    }
}
