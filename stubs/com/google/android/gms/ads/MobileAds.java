// Stand-in for the Google Mobile Ads SDK's MobileAds: there is no ad service here, so
// initialization does nothing.
package com.google.android.gms.ads;

import android.content.Context;

/** Entry point of the ad service. Shows no ads and opens no network connection. */
public final class MobileAds {

    private MobileAds() {
    }

    /** Does nothing: there is no ad service to set up. */
    public static void initialize(Context context, String applicationCode) {
    }
}
