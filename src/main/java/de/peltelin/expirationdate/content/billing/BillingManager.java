/*
 * Coordinates in-app billing. startSetup creates the helper and passes a SetupListener; on success
 * that listener queries the inventory, and InventoryListener then fills in the purchases map and
 * the premium flag. The listener classes read and write this manager's package-private fields
 * directly, so those fields are state shared across them. purchase needs startSetup to have run
 * first, since helper is created there.
 */
package de.peltelin.expirationdate.content.billing;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.Toast;

import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.utils.IabHelper;
import de.peltelin.expirationdate.utils.Inventory;
import de.peltelin.expirationdate.utils.InventoryFinishedListener;
import de.peltelin.expirationdate.utils.Logger;
import de.peltelin.expirationdate.utils.Purchase;
import de.peltelin.expirationdate.utils.PurchaseFinishedListener;

import java.util.HashMap;
import java.util.Map;

public class BillingManager {
    static final String TAG = BillingManager.class.getCanonicalName();

    final Context context;

    String[] skus;
    String premiumSku;
    IabHelper helper;
    Inventory inventory;
    BillingCallback callback;
    boolean premium = false;
    Map<String, Purchase> purchases = new HashMap<>();
    SharedPreferences preferences;

    InventoryFinishedListener inventoryListener = new InventoryListener(this);
    private PurchaseFinishedListener purchaseListener = new PurchaseListener(this);

    public BillingManager(Context context, BillingCallback callback) {
        this.context = context;
        this.callback = callback;

        // These SKUs are the ones queried for inventory and looped over when recording purchases.
        // The premium flag is set from the inventory only if premiumSku is among them.
        skus = this.context.getResources().getStringArray(R.array.purchase_sku_items);
        premiumSku = context.getString(R.string.sku_premium);
    }

    // The developer payload is read but not checked, so every purchase is accepted.
    final boolean verifyPurchase(Purchase purchase) {
        purchase.getDeveloperPayload();
        return true;
    }

    public void startSetup() {
        // Loaded here rather than in the constructor, so InventoryListener's write of the premium
        // flag depends on startSetup having run first.
        preferences = PreferenceManager.getDefaultSharedPreferences(context);

        Logger.log(TAG, "Creating IAB helper.");
        helper = new IabHelper(context, "YOUR_BASE64_ENCODED_PUBLIC_KEY");
        Logger.log(TAG, "Starting setup.");
        helper.startSetup(new SetupListener(this));
    }

    public void purchase(Activity activity, String skuId) {
        Logger.log(TAG, "Purchasing " + skuId);

        // premium comes from the last inventory query or a successful premium purchase; while it
        // is true, no purchase flow starts for any SKU.
        if (premium) {
            Toast.makeText(context, R.string.sku_premium_already_purchased, Toast.LENGTH_SHORT).show();
        } else {
            if (callback != null) {
                callback.onLoadingChanged(true);
            }

            Logger.log(TAG, "Launching purchase flow for gas.");

            helper.launchPurchaseFlow(activity, skuId, 10001, purchaseListener, "");
        }
    }

    public void dispose() {
        Logger.log(TAG, "Destroying helper.");
        if (helper != null) {
            helper.dispose();
            helper = null;
            // With helper null, setup, inventory and purchase results that arrive later take their
            // early-exit branches.
            callback = null;
        }
    }

    public Inventory getInventory() {
        return inventory;
    }
}
