/*
 * Stand-in for the ads SDK, which no registry here serves. There is no ad service, so no ad ever
 * loads. Only the members that the app calls are here.
 */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
