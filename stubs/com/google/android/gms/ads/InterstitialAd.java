/*
 * Stand-in for the ads SDK, which no registry here serves. There is no ad service, so no ad ever
 * loads. Only the members that the app calls are here.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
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
