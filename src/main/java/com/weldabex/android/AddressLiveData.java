/*
 * Reverse-geocodes one fixed coordinate pair into a single Address and publishes it as the
 * LiveData value. The lookup is started from the constructor on an AsyncTask rather than on
 * activation, so it runs once per instance whether or not anything observes it.
 */
package com.weldabex.android;

import android.arch.lifecycle.LiveData;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.os.AsyncTask;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class AddressLiveData extends LiveData<Address> {

    private final Geocoder geocoder;
    private final double latitude;
    private final double longitude;

    public AddressLiveData(Context context, double latitude, double longitude) {
        this.geocoder = new Geocoder(context, Locale.getDefault());

        this.latitude = latitude;
        this.longitude = longitude;

        loadAddress();
    }

    private void loadAddress() {
        new AsyncTask<Void, Void, Address>() {

            @Override
            protected Address doInBackground(Void... voids) {
                Address address = null;
                try {
                    // Asks for at most one match; getFromLocation does blocking I/O, which is why
                    // it runs in doInBackground.
                    List<Address> result = geocoder.getFromLocation(latitude, longitude, 1);
                    // A null or empty result list maps to null rather than an exception.
                    address = result == null || result.isEmpty() ? null : result.get(0);
                } catch (IOException e) {
                    // An I/O failure leaves address null, so observers receive null, the same as
                    // when nothing matches.
                    e.printStackTrace();
                }
                return address;
            }

            @Override
            protected void onPostExecute(Address address) {
                super.onPostExecute(address);
                postValue(address);
            }
        }.execute();
    }
}
