// Stand-in for the Google Maps SDK's SupportMapFragment: a fragment with an empty view that
// hands its single in-memory GoogleMap to callbacks once the view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/** A map fragment that draws no tiles. */
public class SupportMapFragment extends Fragment {

    private static final String ARG_LITE_MODE = "com.google.android.gms.maps.liteMode";
    private static final String ARG_MAP_TOOLBAR_ENABLED =
            "com.google.android.gms.maps.mapToolbarEnabled";

    private final List<OnMapReadyCallback> mPendingCallbacks = new ArrayList<>();
    private GoogleMap mMap;

    /** Public no-arg constructor, also used when the fragment comes from a layout tag. */
    public SupportMapFragment() {
    }

    /** A fragment whose map starts from the given options, kept in the arguments. */
    public static SupportMapFragment newInstance(GoogleMapOptions options) {
        SupportMapFragment fragment = new SupportMapFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_LITE_MODE, options.getLiteMode());
        args.putBoolean(ARG_MAP_TOOLBAR_ENABLED, options.getMapToolbarEnabled());
        fragment.setArguments(args);
        return fragment;
    }

    /** Hands the map to the callback now if the view exists, otherwise once it does. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (getView() != null) {
            callback.onMapReady(getMap());
        } else {
            mPendingCallbacks.add(callback);
        }
    }

    /** For tests: this fragment's map. */
    public GoogleMap getMap() {
        if (mMap == null) {
            mMap = new GoogleMap(readOptions());
        }
        return mMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        deliverPendingCallbacks();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        deliverPendingCallbacks();
    }

    private void deliverPendingCallbacks() {
        if (mPendingCallbacks.isEmpty()) {
            return;
        }
        List<OnMapReadyCallback> callbacks = new ArrayList<>(mPendingCallbacks);
        mPendingCallbacks.clear();
        GoogleMap map = getMap();
        for (OnMapReadyCallback callback : callbacks) {
            callback.onMapReady(map);
        }
    }

    private GoogleMapOptions readOptions() {
        GoogleMapOptions options = new GoogleMapOptions();
        Bundle args = getArguments();
        if (args != null) {
            options.liteMode(args.getBoolean(ARG_LITE_MODE, false))
                    .mapToolbarEnabled(args.getBoolean(ARG_MAP_TOOLBAR_ENABLED, true));
        }
        return options;
    }
}
