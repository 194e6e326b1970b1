/*
 * Settings screen built from the settings XML. While the screen exists it listens for preference
 * changes, and it reschedules the update check alarm whenever the interval changes.
 */
package info.zalmenex.android.tuboroid.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import info.zalmenex.android.lib.UpdateChecker;
import info.zalmenex.android.tuboroid.R;

/** The board menu URL, the board font size and the update check interval. */
public final class SettingsActivity extends PreferenceActivity implements
        SharedPreferences.OnSharedPreferenceChangeListener
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.settings);
        // Registered on the same default preferences that UpdateChecker reads, and removed again
        // in onDestroy so the listener does not outlive the screen.
        getPreferenceScreen().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onDestroy()
    {
        getPreferenceScreen().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    public void onSharedPreferenceChanged(SharedPreferences preferences, String key)
    {
        if (UpdateChecker.PREF_KEY_UPDATE_CHECK_INTERVAL.equals(key))
            UpdateChecker.updateCheckTimer(getApplicationContext());
    }
}
