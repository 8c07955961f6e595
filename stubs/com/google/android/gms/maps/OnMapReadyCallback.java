// Stand-in for the Google Maps SDK's OnMapReadyCallback: told when a fragment's map is ready.
package com.google.android.gms.maps;

/** Receives the map from {@link SupportMapFragment#getMapAsync(OnMapReadyCallback)}. */
public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
