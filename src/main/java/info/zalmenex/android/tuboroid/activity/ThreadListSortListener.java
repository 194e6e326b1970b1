/*
 * Saves the chosen sort order index in the default shared preferences and then applies it to the
 * thread list.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

final class ThreadListSortListener implements DialogInterface.OnClickListener
{
    private ThreadListActivity activity;

    ThreadListSortListener(ThreadListActivity activity)
    {
        this.activity = activity;
    }

    public final void onClick(DialogInterface dialog, int which)
    {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(activity
            .getApplicationContext());
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt(ThreadListActivity.PREF_KEY_THREAD_SORT_ORDER, which);
        // commit writes the preference before the sort is applied, so the saved order and the
        // displayed order agree.
        editor.commit();
        ThreadListActivity.applySortOrder(activity, which);
    }
}
