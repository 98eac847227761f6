/*
 * Tests PurchaseActivity against store state set through InAppBillingService's static setters: the
 * price, owned products, and whether purchases are accepted. openShop reaches the shop from the
 * list's options menu. It then idles the main looper so work posted during setup has run before
 * the views are checked. The store state and ExpirationDateApplication.adsShown are static and
 * outlive a test, so unpaidStore resets both after each one.
 */
package de.peltelin.expirationdate.ui.purchases.activities;

import android.app.Activity;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import com.android.vending.billing.InAppBillingService;

import de.peltelin.expirationdate.ExpirationDateApplication;
import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.ui.products.activities.ProductsListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PurchaseActivityTest {

    @After
    public void unpaidStore() {
        InAppBillingService.reset();
        ExpirationDateApplication.adsShown = false;
    }

    /** Opens the shop from the app's options menu. */
    private static Activity openShop() {
        ProductsListActivity list = Robolectric.setupActivity(ProductsListActivity.class);
        shadowOf(list).clickMenuItem(R.id.action_shop);
        Intent shop = shadowOf(list).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(PurchaseActivity.class, shop).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void unpaidStoreShowsNotPurchasedWithoutPrice() {
        Activity shop = openShop();

        assertEquals("Not purchased", text(shop, R.id.purchased));
        // With no price configured, the price text stays empty.
        assertEquals("", text(shop, R.id.price));
        assertEquals(View.GONE, shop.findViewById(R.id.cheer).getVisibility());
        // Without premium, adsShown stays false.
        assertFalse(ExpirationDateApplication.adsShown);
    }

    @Test
    public void purchaseIsRefusedUnlessTheStoreAccepts() {
        InAppBillingService.setPrice("premium", "1,99 €");
        Activity shop = openShop();
        assertEquals("1,99 €", text(shop, R.id.price));

        // Purchases are refused by default. The first attempt shows the refusal toast and the
        // status stays not purchased.
        shop.findViewById(R.id.purchase_premium).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("Error purchasing: Purchase refused (response: 4)", ShadowToast.getTextOfLatestToast());
        assertEquals("Not purchased", text(shop, R.id.purchased));

        // Once the store accepts, the same button leads to the thank-you toast.
        InAppBillingService.setPurchasesAccepted(true);
        shop.findViewById(R.id.purchase_premium).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("Thank you for upgrading to premium!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void ownedPremiumShowsPurchasedAndTurnsAdsOff() {
        InAppBillingService.setOwned("premium");
        Activity shop = openShop();

        assertEquals("Purchased", text(shop, R.id.purchased));
        assertEquals(View.VISIBLE, shop.findViewById(R.id.cheer).getVisibility());
        // Premium found when the shop opens sets adsShown to true and stores premium as true in
        // the default shared preferences.
        assertTrue(ExpirationDateApplication.adsShown);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(shop).getBoolean("premium", false));
    }
}
