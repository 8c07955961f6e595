// Stand-in for Play services' LocationServices: hands out a FusedLocationProviderClient that
// reads the platform LocationManager instead of the Play services app.
package com.google.android.gms.location;

import android.content.Context;

/** Entry point of the location APIs. */
public final class LocationServices {

    private LocationServices() {
    }

    public static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        return new FusedLocationProviderClient(context);
    }
}
