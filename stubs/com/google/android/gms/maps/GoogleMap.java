// Stand-in for the Google Maps SDK's GoogleMap: keeps markers, the last camera move and the
// info window click listener in memory; it draws nothing.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** A map without rendering. Tests read its state through the getters below. */
public final class GoogleMap {

    /** Told when the info window of a marker is clicked. */
    public interface OnInfoWindowClickListener {

        void onInfoWindowClick(Marker marker);
    }

    private final List<Marker> mMarkers = new ArrayList<>();
    private final UiSettings mUiSettings;
    private CameraUpdate mCameraUpdate;
    private OnInfoWindowClickListener mOnInfoWindowClickListener;

    public GoogleMap() {
        this(new GoogleMapOptions());
    }

    public GoogleMap(GoogleMapOptions options) {
        mUiSettings = new UiSettings(options.getMapToolbarEnabled());
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        mOnInfoWindowClickListener = listener;
    }

    /** Removes all markers. */
    public void clear() {
        mMarkers.clear();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        return marker;
    }

    public void moveCamera(CameraUpdate update) {
        // Only records the move. The real map draws it, and throws for a bounds move made before
        // the map is laid out.
        mCameraUpdate = update;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    /** For tests: an unmodifiable copy of the current markers. */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(mMarkers));
    }

    /** For tests: the last camera move, or null. */
    public CameraUpdate getCameraUpdate() {
        return mCameraUpdate;
    }

    /** For tests: simulates a click on the marker's info window. */
    public void clickInfoWindow(Marker marker) {
        if (mOnInfoWindowClickListener != null) {
            mOnInfoWindowClickListener.onInfoWindowClick(marker);
        }
    }
}
