/*
 * Receives the result of starting up the billing helper.
 */
package de.peltelin.expirationdate.utils;

public interface SetupFinishedListener {
    void onIabSetupFinished(BillingResult result);
}
