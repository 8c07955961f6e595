// Stand-in for the Google Mobile Ads SDK's AdView: a plain empty view that can be inflated
// from a layout and never shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** An empty view in place of a banner ad. */
public class AdView extends View {

    public AdView(Context context) {
        super(context);
    }

    /** Used when the view is inflated from a layout XML. */
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads nothing: there is no ad service. */
    public void loadAd(AdRequest request) {
    }
}
