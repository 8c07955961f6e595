// Stand-in for the Google Maps SDK's UiSettings: holds the map toolbar setting.
package com.google.android.gms.maps;

/** User interface settings of a {@link GoogleMap}. */
public final class UiSettings {

    private boolean mMapToolbarEnabled;

    UiSettings(boolean mapToolbarEnabled) {
        mMapToolbarEnabled = mapToolbarEnabled;
    }

    public void setMapToolbarEnabled(boolean enabled) {
        mMapToolbarEnabled = enabled;
    }

    public boolean isMapToolbarEnabled() {
        return mMapToolbarEnabled;
    }
}
