/*
 * Shows ProductListFragment and, unless ExpirationDateApplication.adsShown is set, requests an
 * interstitial ad on each resume, at most once per minimum delay. showAds records the time and
 * raises adLoading before it loads; ProductsListAdListener clears adLoading and calls showLoadedAd
 * when the ad arrives, or only clears the flag on failure. interstitialAd is created in onCreate
 * only when ads are not yet marked as shown.
 */
package de.peltelin.expirationdate.ui.products.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import de.peltelin.expirationdate.ExpirationDateApplication;
import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.ui.BaseActivity;
import de.peltelin.expirationdate.ui.products.fragments.ProductListFragment;
import de.peltelin.expirationdate.utils.Logger;

public class ProductsListActivity extends BaseActivity {
    private final static String TAG = ProductsListActivity.class.getCanonicalName();

    /**
     * Static, so the delay is shared by every instance of this activity in the process; the
     * starting value of -1 lets the first call pass the delay check.
     */
    private static long lastAdTime = -1;
    private InterstitialAd interstitialAd;
    /**
     * Package-visible so ProductsListAdListener can reset it; while true, further showAds calls
     * return early, which keeps a single request outstanding.
     */
    boolean adLoading = false;

    public static Intent newIntent(Context context) {
        return new Intent(context, ProductsListActivity.class);
    }
    
    private void showAds() {
        final long currTime = System.currentTimeMillis();
        // Delay in milliseconds read from preferences, defaulting to 3,600,000 (one hour).
        // Example: last ad at t=1,000 with the default delay; a resume at t=3,000,000 returns
        // early, while one at t=3,601,000 proceeds.
        final long adsMinDelay = preferences.getLong(
                getString(R.string.preference_ads_min_delay), 1000 * 60 * 60);

        Logger.debug(TAG, "Trying to display ads");
        if (lastAdTime + adsMinDelay > currTime) return;
        // interstitialAd stays null when adsShown was already set during onCreate.
        if (interstitialAd == null) return;
        if (adLoading) return;

        Logger.debug(TAG, "Displaying ads..");
        // The time is recorded when the load starts rather than when the ad is shown, so a failed
        // load still waits out the full delay.
        lastAdTime = currTime;
        adLoading = true;

        final AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.setAdListener(new ProductsListAdListener(this));
        interstitialAd.loadAd(adRequest);
    }

    final void showLoadedAd() {
        interstitialAd.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);

        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new ProductListFragment())
                    .commit();
        }
        if (!ExpirationDateApplication.adsShown) {
            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!ExpirationDateApplication.adsShown)
            showAds();
    }
}
