/*
 * Dialog click listener that does nothing, used where a button only needs to close the dialog.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.DialogInterface;

final class NoOpClickListener implements DialogInterface.OnClickListener
{
    public void onClick(DialogInterface dialog, int which)
    {}
}
