package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad service's interstitial ad. There is no ad network here: a load tells the
 * listener, on the main thread, that no ad came, and showing does nothing.
 */
public class InterstitialAd {
    /** The error code of a load that found no ad to show. */
    private static final int ERROR_CODE_NO_FILL = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    /** Sets the ad unit id; without an ad network it selects nothing. */
    public void setAdUnitId(String adUnitId) {
    }

    /** Sets the listener told of each load's outcome. */
    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    /** Loads an ad for the request. */
    public void loadAd(AdRequest request) {
        // This stub needs no ad unit id, whereas the real InterstitialAd throws
        // IllegalStateException when none is set.
        final AdListener current = listener;
        if (current != null) {
            handler.post(new NoFill(current));
        }
    }

    /** Shows the loaded ad; no ad is ever loaded here. */
    public void show() {
    }

    private static final class NoFill implements Runnable {
        private final AdListener listener;

        NoFill(AdListener listener) {
            this.listener = listener;
        }

        @Override
        public void run() {
            listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
        }
    }
}
