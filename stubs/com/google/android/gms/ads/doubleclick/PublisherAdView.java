/*
 * Stand-in for the ads SDK, which no registry here serves. There is no ad service, so no ad ever
 * loads. Only the members that the app calls are here.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** A banner that stays an empty view. */
public class PublisherAdView extends View {
    public PublisherAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Fetches nothing, unlike the SDK, which requests a banner.
     */
    public void loadAd(PublisherAdRequest adRequest) {
    }
}
