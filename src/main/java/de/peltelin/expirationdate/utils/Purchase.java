/*
 * Immutable record of one bought item: its SKU, the payload given with the purchase, and its
 * state. The constructor is package-private, so only code in this package, such as the billing
 * helper, creates purchases.
 */
package de.peltelin.expirationdate.utils;

/**
 * An item the user bought; a purchase state of 0 means purchased.
 */
public class Purchase {
    static final int STATE_PURCHASED = 0;

    private final String sku;
    private final String developerPayload;
    private final int purchaseState;

    Purchase(String sku, String developerPayload, int purchaseState) {
        this.sku = sku;
        this.developerPayload = developerPayload;
        this.purchaseState = purchaseState;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    @Override
    public String toString() {
        // The payload is left out of the text.
        return "Purchase{" + sku + ", state " + purchaseState + "}";
    }
}
