/*
 * Builds and shows a one-button alert dialog from string resource ids for its title and message,
 * and returns it so the caller can dismiss it later.
 */
package info.zalmenex.android.lib;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public final class SimpleDialog
{
    /** An OK dialog; a null listener only closes it. */
    public static AlertDialog show(Activity activity, int title, int message, DialogInterface.OnClickListener listener)
    {
        return new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok, listener).show();
    }
}
