// Stand-in for the Google Mobile Ads SDK's AdRequest: an empty request object with a builder.
package com.google.android.gms.ads;

/** An ad request. Carries no data, since no ad is ever loaded. */
public final class AdRequest {

    private AdRequest() {
    }

    /** Builds an {@link AdRequest}. */
    public static final class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
