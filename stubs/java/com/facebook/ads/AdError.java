/*
 * Stand-in for Facebook Audience Network (com.facebook.ads), which no package registry serves
 * here. Own code written from the app's calls: a load answers later on the main thread with
 * error 1001 "No fill" unless AudienceNetworkAds.fillForTests is set.
 */
package com.facebook.ads;

/**
 * An error code and message.
 */
public class AdError {
    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }
}
