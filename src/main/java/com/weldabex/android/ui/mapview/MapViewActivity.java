/*
 * Shows notes as markers on a Google map, either all of them or only those of one category given
 * as an intent extra. onCreate passes the category id to the view model and requests the map
 * asynchronously. Once the map is ready, the activity observes the notes and rebuilds every marker
 * on each change, then fits the camera around them. Tapping a marker's info window opens that
 * note's details, using the note id stored as the marker's tag.
 */
package com.weldabex.android.ui.mapview;

import android.arch.lifecycle.Observer;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.weldabex.android.R;
import com.weldabex.android.ui.viewnote.MemoDetailsActivity;
import com.weldabex.android.vo.CategoryView;
import com.weldabex.android.vo.Note;

import java.util.List;

public class MapViewActivity extends AppCompatActivity implements OnMapReadyCallback {

    /**
     * Intent extra key read in onCreate; when the extra is absent the view model gets -1, which
     * selects all notes.
     */
    public static final String EXTRA_CATEGORY_ID = "categoryId";
    private static final String STATE_MY_LOCATION = "myLocation";

    private static final int RC_PERMISSION = 1;

    private Location mMyLocation;
    private MapViewVIewModel mViewModel;

    /**
     * Opens the map limited to one category; the view model treats 0 as the uncategorised group.
     */
    public static void start(Context context, int categoryId) {
        Intent starter = new Intent(context, MapViewActivity.class);
        starter.putExtra(EXTRA_CATEGORY_ID, categoryId);
        context.startActivity(starter);
    }

    /**
     * Opens the map with no category extra, so onCreate sets -1 and every located note is shown.
     */
    public static void start(Context context) {
        Intent starter = new Intent(context, MapViewActivity.class);
        context.startActivity(starter);
    }

    /**
     * Assigned only in onMapReady, so it is null until the map has loaded.
     */
    private GoogleMap mMap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map_view);
        // Restores the location written by onSaveInstanceState.
        if (savedInstanceState != null) {
            mMyLocation = savedInstanceState.getParcelable(STATE_MY_LOCATION);
        }

        // ViewModelProviders returns the same view model for this activity across configuration
        // changes, so the category id and derived LiveData persist.
        mViewModel = ViewModelProviders.of(this).get(MapViewVIewModel.class);
        // hasExtra is checked instead of relying on the default, because 0 is a real category id.
        if (getIntent().hasExtra(EXTRA_CATEGORY_ID)) {
            int categoryId = getIntent().getIntExtra(EXTRA_CATEGORY_ID, 0);
            mViewModel.setCategoryId(categoryId);
            // The title follows the category name; the category LiveData is observed only in this
            // branch, so no category lookup runs for the all-notes view.
            mViewModel.getCategory().observe(this, new Observer<CategoryView>() {
                @Override
                public void onChanged(@Nullable CategoryView categoryView) {
                    setTitle(categoryView.getName());
                }
            });
        } else {
            // Any negative id makes the view model load notes from every category.
            mViewModel.setCategoryId(-1);
        }

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Map-dependent setup waits for onMapReady, which is called once the map is available.
        mapFragment.getMapAsync(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(STATE_MY_LOCATION, mMyLocation);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        // The tag was set to the note id when the marker was added, so the cast recovers it.
        mMap.setOnInfoWindowClickListener(new GoogleMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                showNote((Integer) marker.getTag());
            }
        });
        // Observation starts only after the map is ready, so mMap is set inside the callback.
        mViewModel.getNotes().observe(this, new Observer<List<Note>>() {
            @Override
            public void onChanged(@Nullable List<Note> notes) {
                // Clearing first keeps markers of an earlier list from piling up when the notes
                // change.
                mMap.clear();
                if (!notes.isEmpty()) {
                    LatLngBounds.Builder builder = new LatLngBounds.Builder();
                    boolean located = false;
                    for (Note note : notes) {
                        // Notes without a location get no marker and add nothing to the camera
                        // bounds.
                        com.weldabex.android.vo.Location location = note.getLocation();
                        if (location != null) {
                            LatLng latlng = new LatLng(location.getLatitude(),
                                    location.getLongitude());
                            Marker marker = mMap.addMarker(new MarkerOptions()
                                    .position(latlng)
                                    .title(location.getAddress())
                                    .snippet(note.getContent()));
                            marker.setTag(note.getId());
                            builder.include(latlng);
                            located = true;
                        }
                    }
                    // The camera stays put when no note has a location, as builder.build()
                    // throws without points.
                    if (located) {
                        // The camera jumps without animation to bounds enclosing all markers,
                        // padded by spacing_normal pixels on each side.
                        mMap.moveCamera(
                                CameraUpdateFactory.newLatLngBounds(builder.build(),
                                        getResources().getDimensionPixelSize(R.dimen.spacing_normal)));
                    }
                }
            }
        });

    }

    private void showNote(int noteId) {
        MemoDetailsActivity.start(this, noteId);
    }

}
