/*
 * Receives a purchase outcome and the purchase, or null when refused.
 */
package de.peltelin.expirationdate.utils;

public interface PurchaseFinishedListener {
    void onIabPurchaseFinished(BillingResult result, Purchase purchase);
}
