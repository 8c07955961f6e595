// Stand-in for the Google Maps SDK's Marker: a marker added to a map, with an optional tag.
package com.google.android.gms.maps.model;

/** A marker on the map, made from {@link MarkerOptions}. */
public final class Marker {

    private final MarkerOptions mOptions;
    private Object mTag;

    public Marker(MarkerOptions options) {
        mOptions = options;
    }

    public LatLng getPosition() {
        return mOptions.getPosition();
    }

    public String getTitle() {
        return mOptions.getTitle();
    }

    public String getSnippet() {
        return mOptions.getSnippet();
    }

    public Object getTag() {
        return mTag;
    }

    public void setTag(Object tag) {
        mTag = tag;
    }
}
