/*
 * Initializes the mobile ads SDK with the publisher id from resources at application start, then
 * the ServiceLocator with this application.
 */
package com.weldabex.android;

import android.app.Application;

import com.google.android.gms.ads.MobileAds;

public class GPSNotes extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, getString(R.string.admob_publisher_id));

        ServiceLocator.init(this);
    }
}
