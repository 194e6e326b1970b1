/*
 * Builds and shows a cancelable About dialog from the about_dialog layout, with the app's version
 * name filled in when the package manager can supply it.
 */
package info.zalmenex.android.tuboroid.activity;

import android.app.AlertDialog;
import android.content.pm.PackageManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import info.zalmenex.android.tuboroid.R;

final class BoardListAboutMenuListener implements MenuItem.OnMenuItemClickListener
{
    private BoardListActivity activity;

    BoardListAboutMenuListener(BoardListActivity activity)
    {
        this.activity = activity;
    }

    public final boolean onMenuItemClick(MenuItem item)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The view is inflated with no parent because the dialog builder attaches it.
        View alertDialogView = LayoutInflater.from(activity).inflate(R.layout.about_dialog, null);
        TextView version = alertDialogView.findViewById(R.id.about_version);
        try
        {
            String versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(),
                0).versionName;
            // The leading space separates the version from any label before it in the layout.
            version.setText(" " + versionName);
        }
        catch (PackageManager.NameNotFoundException e)
        {
            // バージョン名が取れなくてもダイアログは表示する
        }
        builder.setView(alertDialogView);
        builder.setCancelable(true);
        builder.setPositiveButton(android.R.string.ok, new NoOpClickListener());
        builder.show();
        // Returning false leaves the menu event unconsumed, so normal menu processing continues
        // after the dialog is shown.
        return false;
    }
}
