/*
 * Exposes one string preference as observable data: the constructor reads it once, onActive starts
 * listening and reads it again, onInactive stops listening, and the change callback pushes each
 * new value for the watched key while listening is on.
 */
package com.weldabex.android;

import android.arch.lifecycle.LiveData;
import android.content.SharedPreferences;

/**
 * Holds one string preference, or its default when unset, and follows its changes while observed.
 */
public class PreferenceLiveData extends LiveData<String>
        implements SharedPreferences.OnSharedPreferenceChangeListener {

    private final SharedPreferences mPreferences;
    private final String mKey;
    private final String mDefaultValue;

    public PreferenceLiveData(SharedPreferences preferences, String key, String defaultValue) {
        mPreferences = preferences;
        mKey = key;
        mDefaultValue = defaultValue;
        setValue(mPreferences.getString(mKey, mDefaultValue));
    }

    @Override
    protected void onActive() {
        super.onActive();
        mPreferences.registerOnSharedPreferenceChangeListener(this);
        // Reads again because changes made while no observer was active were not heard; an equal
        // string skips setValue, so observers are not told twice.
        String value = mPreferences.getString(mKey, mDefaultValue);
        if (!value.equals(getValue())) {
            setValue(value);
        }
    }

    @Override
    protected void onInactive() {
        super.onInactive();
        mPreferences.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // The callback runs for every changed key of these preferences; other keys are ignored.
        if (mKey.equals(key)) {
            setValue(sharedPreferences.getString(mKey, mDefaultValue));
        }
    }
}
