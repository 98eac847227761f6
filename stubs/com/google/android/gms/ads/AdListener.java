package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad listener.
 */
public abstract class AdListener {

    /** An ad was loaded. */
    public void onAdLoaded() {
    }

    /** No ad could be loaded; the argument is the error code. */
    public void onAdFailedToLoad(int errorCode) {
    }
}
