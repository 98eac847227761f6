/*
 * Receives billing progress: loading-state changes and the outcome of the inventory query.
 */
package de.peltelin.expirationdate.content.billing;

import de.peltelin.expirationdate.utils.Inventory;

public interface BillingCallback {
    void onInventoryLoaded(boolean success, Inventory inventory);
    void onLoadingChanged(boolean loading);
}
