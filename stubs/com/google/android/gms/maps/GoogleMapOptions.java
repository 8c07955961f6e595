// Stand-in for the Google Maps SDK's GoogleMapOptions: the lite mode and map toolbar options.
package com.google.android.gms.maps;

/** Options for a map made by {@link SupportMapFragment#newInstance(GoogleMapOptions)}. */
public final class GoogleMapOptions {

    private boolean mLiteMode;
    private boolean mMapToolbarEnabled = true;

    public GoogleMapOptions() {
    }

    public GoogleMapOptions liteMode(boolean enabled) {
        mLiteMode = enabled;
        return this;
    }

    public GoogleMapOptions mapToolbarEnabled(boolean enabled) {
        mMapToolbarEnabled = enabled;
        return this;
    }

    public boolean getLiteMode() {
        return mLiteMode;
    }

    public boolean getMapToolbarEnabled() {
        return mMapToolbarEnabled;
    }
}
