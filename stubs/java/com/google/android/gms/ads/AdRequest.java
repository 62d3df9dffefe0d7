/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which no package registry serves
 * here. Own code written from the app's calls: a load answers later on the main thread with
 * "no fill" unless MobileAds.fillForTests is set.
 */
package com.google.android.gms.ads;

/**
 * An ad request; the test device id is taken and not used.
 */
public class AdRequest {

    public static class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
