package com.weldabex.android.ui.settings;

// SKELETON: compile-only placeholder for issue 8.
public class SettingsFragment {
    public interface Listener {
        void exportData();

        void importData();
    }
}
