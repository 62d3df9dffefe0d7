/*
 * Single-method callback that signals some step has completed, without passing a result.
 */
package com.fenredex.videoplayerallultra.AdsCode;

public interface SimpleCallback {
    void onComplete();
}
