package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad service's interstitial ad, under the name the app's code uses. There is no ad
 * network here: a load tells the listener, on the main thread, that no ad came, and showing does
 * nothing.
 */
public class g {
    /** The error code of a load that found no ad to show. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private a_2 listener;

    public g(Context context) {
    }

    /** Sets the ad unit id; without an ad network it selects nothing. */
    public void a(String adUnitId) {
    }

    /** Sets the listener told of each load's outcome. */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void a(b_2 request) {
        final a_2 current = listener;
        if (current != null) {
            handler.post(new NoFill(current));
        }
    }

    /** Shows the loaded ad; no ad is ever loaded here. */
    public void a() {
    }

    private static final class NoFill implements Runnable {
        private final a_2 listener;

        NoFill(a_2 listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.a(ERROR_CODE_NO_FILL);
        }
    }
}
