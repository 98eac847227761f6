/*
 * Handles the end of a purchase flow started by BillingManager.purchase. On failure it shows a
 * toast and ends loading; on success it sets the manager's premium flag when the premium SKU was
 * bought, then ends loading.
 */
package de.peltelin.expirationdate.content.billing;

import android.widget.Toast;

import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.utils.BillingResult;
import de.peltelin.expirationdate.utils.Logger;
import de.peltelin.expirationdate.utils.Purchase;
import de.peltelin.expirationdate.utils.PurchaseFinishedListener;

class PurchaseListener implements PurchaseFinishedListener {
    final BillingManager manager;

    PurchaseListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onIabPurchaseFinished(BillingResult result, Purchase purchase) {
        Logger.log(BillingManager.TAG, "Purchase finished: " + result + ", purchase: " + purchase);

        // Results that arrive after dispose are ignored entirely, including the loading-state
        // reset.
        if (manager.helper != null) {

            if (result.isFailure()) {
                Toast.makeText(manager.context, manager.context.getString(R.string.shop_purchase_failed, result), Toast.LENGTH_SHORT).show();
                if (manager.callback != null) {
                    manager.callback.onLoadingChanged(false);
                }
                return;
            }

            // verifyPurchase decides whether the purchase counts; a false result ends loading
            // without granting anything.
            if (!manager.verifyPurchase(purchase)) {
                Toast.makeText(manager.context, R.string.shop_purchase_auth_failed, Toast.LENGTH_SHORT).show();
                if (manager.callback != null) {
                    manager.callback.onLoadingChanged(false);
                }
                return;
            }

            Logger.log(BillingManager.TAG, "Purchase successful.");

            // Only the in-memory flag changes here. The premium preference is written only by
            // InventoryListener, so it changes on the next inventory query.
            if (purchase.getSku().equals(manager.premiumSku)) {
                Logger.log(BillingManager.TAG, "Purchase is premium upgrade. Congratulating user.");
                Toast.makeText(manager.context, R.string.sku_premium_thanks, Toast.LENGTH_SHORT).show();
                manager.premium = true;
            }

            if (manager.callback != null) {
                manager.callback.onLoadingChanged(false);
            }
        }
    }
}
