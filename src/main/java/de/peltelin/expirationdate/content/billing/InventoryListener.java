/*
 * Handles the inventory query result for a BillingManager. It stores the inventory, records each
 * configured SKU's purchase in the manager's map, derives and persists the premium flag, and
 * reports loading state and success through the callback.
 */
package de.peltelin.expirationdate.content.billing;

import android.widget.Toast;

import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.utils.BillingResult;
import de.peltelin.expirationdate.utils.Inventory;
import de.peltelin.expirationdate.utils.InventoryFinishedListener;
import de.peltelin.expirationdate.utils.Logger;
import de.peltelin.expirationdate.utils.Purchase;

class InventoryListener implements InventoryFinishedListener {
    final BillingManager manager;

    InventoryListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onQueryInventoryFinished(BillingResult result, Inventory inventory) {
        Logger.log(BillingManager.TAG, "Query inventory finished.");

        manager.inventory = inventory;

        // A null helper means dispose ran before the query returned, so the result is reported as
        // unsuccessful even if the query itself succeeded.
        if (manager.helper == null) {
            if (manager.callback != null)
                manager.callback.onInventoryLoaded(false, manager.inventory);
            return;
        }

        if (result.isFailure()) {
            Toast.makeText(manager.context, manager.context.getString(R.string.shop_query_inventory_failed, result), Toast.LENGTH_SHORT).show();
            manager.callback.onLoadingChanged(false);
            manager.callback.onInventoryLoaded(false, manager.inventory);
            return;
        }

        Logger.log(BillingManager.TAG, "Query inventory was successful.");

        for (String sku : manager.skus) {
            Purchase purchase = inventory.getPurchase(sku);
            // SKUs the user does not own are stored with a null value, so the map holds a key for
            // every configured SKU.
            manager.purchases.put(sku, purchase);

            if (sku.equals(manager.premiumSku)) {
                // Premium only when a purchase for the premium SKU exists and passes
                // verifyPurchase. The result is saved to preferences so it outlasts this manager.
                manager.premium = (purchase != null && manager.verifyPurchase(purchase));
                manager.preferences.edit().putBoolean(manager.context.getString(R.string.preference_premium), manager.premium).apply();
                Logger.log(BillingManager.TAG, "User is " + (manager.premium ? "PREMIUM" : "NOT PREMIUM"));
            }
        }

        if (manager.callback != null) {
            manager.callback.onLoadingChanged(false);
            manager.callback.onInventoryLoaded(true, manager.inventory);
        }

        Logger.log(BillingManager.TAG, "Initial inventory query finished; enabling main UI.");
        if (manager.callback != null) {
            manager.callback.onLoadingChanged(false);
        }
    }
}
