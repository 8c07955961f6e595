// Stand-in for the Google Maps SDK's CameraUpdate: records the target the camera was asked to
// move to, either a point with a zoom or bounds with a padding.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

/** A camera move, made by {@link CameraUpdateFactory}. Unused fields are null or zero. */
public final class CameraUpdate {

    private final LatLng mTarget;
    private final float mZoom;
    private final LatLngBounds mBounds;
    private final int mPadding;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int padding) {
        mTarget = target;
        mZoom = zoom;
        mBounds = bounds;
        mPadding = padding;
    }

    /** The target point, or null when made from bounds. */
    public LatLng getTarget() {
        return mTarget;
    }

    /** The zoom level, or 0 when made from bounds. */
    public float getZoom() {
        return mZoom;
    }

    /** The bounds, or null when made from a point. */
    public LatLngBounds getBounds() {
        return mBounds;
    }

    /** The padding in pixels, or 0 when made from a point. */
    public int getPadding() {
        return mPadding;
    }

    @Override
    public String toString() {
        return mBounds != null
                ? "CameraUpdate{bounds=" + mBounds + ", padding=" + mPadding + "}"
                : "CameraUpdate{target=" + mTarget + ", zoom=" + mZoom + "}";
    }
}
