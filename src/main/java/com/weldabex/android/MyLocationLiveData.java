/*
 * Publishes the device's last known location from the fused location provider. Each time the
 * LiveData becomes active it makes one getLastLocation request and sets the task's result; it does
 * not subscribe to ongoing updates.
 */
package com.weldabex.android;

import android.annotation.SuppressLint;
import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.location.Location;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresPermission;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import static android.Manifest.permission.ACCESS_FINE_LOCATION;

public class MyLocationLiveData extends LiveData<Location> implements OnCompleteListener<Location> {

    private final FusedLocationProviderClient mFusedLocationProviderClient;

    /**
     * Callers must hold fine location permission before constructing this; onActive relies on that
     * and only suppresses the lint check.
     */
    @RequiresPermission(ACCESS_FINE_LOCATION)
    public MyLocationLiveData(Context context) {
        mFusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context);
    }


    @Override
    @SuppressLint("MissingPermission")
    protected void onActive() {
        super.onActive();
        // Completion listeners added without an executor run on the main thread, which is why
        // onComplete can use setValue.
        mFusedLocationProviderClient.getLastLocation().addOnCompleteListener(this);
    }

    @Override
    public void onComplete(@NonNull Task<Location> task) {
        // A failed task emits no location, and the last location may be null.
        setValue(task.isSuccessful() ? task.getResult() : null);
    }
}
