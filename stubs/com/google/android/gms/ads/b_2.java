package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad request, under the name the app's code uses.
 */
public class b_2 {
    b_2() {
    }
}
