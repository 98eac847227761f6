package de.peltelin.expirationdate.ui.products.activities;

import com.google.android.gms.ads.a_2;

/**
 * Clears the activity's loading flag when a load ends, and on success goes on to show the ad.
 */
class ProductsListAdListener extends a_2 {
    final ProductsListActivity activity;

    ProductsListAdListener(ProductsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        super.a();
        activity.adLoading = false;
        activity.loadAd();
    }

    /**
     * On failure only the flag is cleared; lastAdTime stays set, so the next try waits out the
     * full delay.
     */
    @Override
    public void a(int i) {
        super.a(i);
        activity.adLoading = false;
    }
}
