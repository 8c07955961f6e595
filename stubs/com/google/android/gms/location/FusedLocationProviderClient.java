// Stand-in for Play services' FusedLocationProviderClient: answers getLastLocation from the
// platform LocationManager, since the fused provider needs the Play services app.
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Gives the device's last known location. */
public class FusedLocationProviderClient {

    private final Context mContext;

    public FusedLocationProviderClient(Context context) {
        mContext = context;
    }

    /**
     * A completed task holding the newest last known fix among the enabled providers, or null
     * when there is none or the location permission is missing.
     */
    public Task<Location> getLastLocation() {
        // Completes at once, unlike Play services, whose task completes later.
        return Tasks.forResult(findLastKnownLocation());
    }

    private Location findLastKnownLocation() {
        LocationManager locationManager =
                (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) {
            return null;
        }
        Location newest = null;
        try {
            for (String provider : locationManager.getProviders(true)) {
                Location location = locationManager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            }
        } catch (SecurityException e) {
            // No location permission: treat as no fix.
            return null;
        }
        return newest;
    }
}
