/*
 * Starts the billing purchase of the activity's sku when clicked, using the activity's
 * BillingManager and the activity itself as caller.
 */
package de.peltelin.expirationdate.ui.purchases.activities;

import android.view.View;

class PurchaseClickListener implements View.OnClickListener {

    final PurchaseActivity activity;

    PurchaseClickListener(PurchaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.billing.purchase(activity, activity.sku);
    }
}
