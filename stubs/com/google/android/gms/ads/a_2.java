package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad listener, under the name the app's code uses.
 */
public abstract class a_2 {

    /** An ad was loaded. */
    public void a() {
    }

    /** No ad could be loaded; the argument is the error code. */
    public void a(int errorCode) {
    }
}
