/*
 * Receives the result of an inventory query together with the inventory built.
 */
package de.peltelin.expirationdate.utils;

public interface InventoryFinishedListener {
    void onQueryInventoryFinished(BillingResult result, Inventory inventory);
}
