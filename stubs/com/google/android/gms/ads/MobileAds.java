/*
 * Stand-in for the ads SDK, which no registry here serves. There is no ad service, so no ad ever
 * loads. Only the members that the app calls are here.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Empty here, while the SDK's initialize sets up its ad services.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
