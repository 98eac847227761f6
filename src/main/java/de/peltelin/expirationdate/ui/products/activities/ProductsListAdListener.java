/*
 * Ad callbacks for one ProductsListActivity: a finished load clears the activity's adLoading flag
 * and shows the ad, while a failed load only clears the flag so a later resume can try again.
 */
package de.peltelin.expirationdate.ui.products.activities;

import com.google.android.gms.ads.AdListener;

class ProductsListAdListener extends AdListener {
    final ProductsListActivity activity;

    ProductsListAdListener(ProductsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        activity.adLoading = false;
        activity.showLoadedAd();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        super.onAdFailedToLoad(errorCode);
        activity.adLoading = false;
    }
}
