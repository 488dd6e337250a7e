/*
 * Stand-in for the ads SDK, which no registry here serves. There is no ad service, so no ad ever
 * loads. Only the members that the app calls are here.
 */
package com.google.android.gms.ads.doubleclick;

import android.content.Context;

public class PublisherInterstitialAd {
    public PublisherInterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(PublisherAdRequest adRequest) {
    }

    /**
     * Always false, unlike the SDK, which reports a loaded ad.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
