package de.peltelin.expirationdate.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.vending.billing.InAppBillingService;

import java.util.List;

/**
 * Talks to the platform's in-app billing service. Every result reaches its listener on the main
 * thread after the call has returned, and none after {@link #dispose()}.
 */
public class IabHelper {
    /**
     * Bound to the main looper, so posted results run on the main thread whichever thread calls
     * in.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * The key checks the store's signatures of purchases; the billing service here signs nothing,
     * so it is not used.
     */
    public IabHelper(Context context, String base64PublicKey) {
    }

    public void startSetup(final SetupFinishedListener listener) {
        // Posted rather than called, so the listener never runs before startSetup returns.
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onIabSetupFinished(new BillingResult(BillingResult.RESPONSE_OK, "Setup successful."));
            }
        });
    }

    public void queryInventoryAsync(boolean querySkuDetails, List<String> skus, final InventoryFinishedListener listener) {
        // Filled on the calling thread; only delivery is posted. An empty sku list still reports
        // success with an empty inventory.
        final Inventory inventory = new Inventory();
        for (String sku : skus) {
            // Owned items get a purchase with an empty payload.
            if (InAppBillingService.isOwned(sku)) {
                inventory.purchases.put(sku, new Purchase(sku, "", Purchase.STATE_PURCHASED));
            }
            String price = InAppBillingService.getPrice(sku);
            // Details are added only when asked for and when the service has a price. Unpriced
            // items are left out.
            if (querySkuDetails && price != null) {
                inventory.skuDetails.put(sku, new SkuDetails(price));
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryInventoryFinished(new BillingResult(BillingResult.RESPONSE_OK, "Inventory refresh successful."), inventory);
            }
        });
    }

    /**
     * Buys the item from the billing service and reports the outcome to the listener itself, as no
     * activity result is handed back.
     */
    public void launchPurchaseFlow(Activity activity, final String sku, int requestCode, final PurchaseFinishedListener listener,
                                   final String payload) {
        // The purchase happens here on the calling thread; only the report is posted.
        final boolean bought = InAppBillingService.buy(sku);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (bought) {
                    listener.onIabPurchaseFinished(new BillingResult(BillingResult.RESPONSE_OK, "Success"),
                            new Purchase(sku, payload, Purchase.STATE_PURCHASED));
                } else {
                    // A refusal reports code 4 with a null purchase, so listeners must check the
                    // result first.
                    listener.onIabPurchaseFinished(new BillingResult(BillingResult.RESPONSE_ITEM_UNAVAILABLE, "Purchase refused"), null);
                }
            }
        });
    }

    /** Drops the results not yet delivered. */
    public void dispose() {
        // Null removes every pending post of this helper's own handler, i.e. all results not yet
        // delivered.
        handler.removeCallbacksAndMessages(null);
    }
}
