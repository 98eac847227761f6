/*
 * Receives the billing setup result. When setup succeeded and the manager was not disposed in the
 * meantime, it starts an asynchronous inventory query for all configured SKUs, whose result goes
 * to the manager's InventoryListener.
 */
package de.peltelin.expirationdate.content.billing;

import android.widget.Toast;

import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.utils.BillingResult;
import de.peltelin.expirationdate.utils.Logger;
import de.peltelin.expirationdate.utils.SetupFinishedListener;

import java.util.Arrays;

class SetupListener implements SetupFinishedListener {
    final BillingManager manager;

    SetupListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onIabSetupFinished(BillingResult result) {
        if (manager.callback != null) {
            // Loading is switched on here and switched off by whichever step ends the flow: one of
            // the two failure branches below, or InventoryListener.
            manager.callback.onLoadingChanged(true);
        }

        Logger.log(BillingManager.TAG, "Setup finished.");

        if (!result.isSuccess()) {
            Toast.makeText(manager.context, manager.context.getString(R.string.shop_setup_failed, result), Toast.LENGTH_SHORT).show();
            if (manager.callback != null) {
                manager.callback.onLoadingChanged(false);
                manager.callback.onInventoryLoaded(false, null);
            }
            return;
        }

        // helper is null when dispose ran during setup; this is reported as a failure with no
        // inventory.
        if (manager.helper == null) {
            if (manager.callback != null) {
                manager.callback.onLoadingChanged(false);
                manager.callback.onInventoryLoaded(false, null);
            }
            return;
        }

        Logger.log(BillingManager.TAG, "Setup successful. Querying inventory.");
        manager.helper.queryInventoryAsync(true, Arrays.asList(manager.skus), manager.inventoryListener);
    }
}
