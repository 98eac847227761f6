package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad request builder, under the name the app's code uses.
 */
public class d_2 {

    /** Builds the request. */
    public b_2 a() {
        return new b_2();
    }
}
