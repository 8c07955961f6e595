package com.weldabex.android.ui.settings;

import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceFragment;

import com.weldabex.android.R;

/**
 * The settings screen: the notes and categories sort orders, kept in the default shared
 * preferences, and the Export and Import entries, which hand over to the activity's Listener.
 */
public class SettingsFragment extends PreferenceFragment implements Preference.OnPreferenceClickListener {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addPreferencesFromResource(R.xml.preferences);
        // Both keys must be present in R.xml.preferences, because findPreference returns null for
        // a missing key.
        findPreference(getString(R.string.pref_export)).setOnPreferenceClickListener(this);
        findPreference(getString(R.string.pref_import)).setOnPreferenceClickListener(this);
    }

    /**
     * The hosting activity must implement Listener.
     */
    @Override
    public boolean onPreferenceClick(Preference preference) {
        // The cast throws ClassCastException if the host activity does not implement Listener.
        Listener listener = (Listener) getActivity();
        if (getString(R.string.pref_export).equals(preference.getKey())) {
            listener.exportData();
        } else {
            listener.importData();
        }
        return true;
    }

    public interface Listener {
        void exportData();

        void importData();
    }
}
