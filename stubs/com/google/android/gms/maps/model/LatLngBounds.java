// Stand-in for the Google Maps SDK's LatLngBounds: the rectangle spanned by a set of points.
package com.google.android.gms.maps.model;

/** A latitude/longitude rectangle, given by its south-west and north-east corners. */
public final class LatLngBounds {

    public final LatLng southwest;
    public final LatLng northeast;

    /**
     * The Maps SDK throws IllegalArgumentException when southwest lies north of northeast; this
     * stub does not check.
     */
    public LatLngBounds(LatLng southwest, LatLng northeast) {
        this.southwest = southwest;
        this.northeast = northeast;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof LatLngBounds)) {
            return false;
        }
        LatLngBounds other = (LatLngBounds) o;
        return southwest.equals(other.southwest) && northeast.equals(other.northeast);
    }

    @Override
    public int hashCode() {
        return 31 * southwest.hashCode() + northeast.hashCode();
    }

    @Override
    public String toString() {
        return "LatLngBounds{southwest=" + southwest + ", northeast=" + northeast + "}";
    }

    /** Collects points and builds the smallest bounds holding all of them. */
    public static final class Builder {

        private boolean mHasPoints;
        private double mMinLatitude;
        private double mMaxLatitude;
        private double mMinLongitude;
        private double mMaxLongitude;

        public Builder() {
        }

        public Builder include(LatLng point) {
            if (!mHasPoints) {
                mMinLatitude = point.latitude;
                mMaxLatitude = point.latitude;
                mMinLongitude = point.longitude;
                mMaxLongitude = point.longitude;
                mHasPoints = true;
            } else {
                // Plain min/max never crosses the 180th meridian, unlike the Maps SDK builder:
                // longitudes 179 and -179 give -179..179 here.
                mMinLatitude = Math.min(mMinLatitude, point.latitude);
                mMaxLatitude = Math.max(mMaxLatitude, point.latitude);
                mMinLongitude = Math.min(mMinLongitude, point.longitude);
                mMaxLongitude = Math.max(mMaxLongitude, point.longitude);
            }
            return this;
        }

        /** @throws IllegalStateException when no point was included */
        public LatLngBounds build() {
            if (!mHasPoints) {
                throw new IllegalStateException("no included points");
            }
            return new LatLngBounds(new LatLng(mMinLatitude, mMinLongitude),
                    new LatLng(mMaxLatitude, mMaxLongitude));
        }
    }
}
