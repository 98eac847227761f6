package de.peltelin.expirationdate.utils;

/**
 * The store's listing of an item.
 */
public class SkuDetails {
    private final String price;

    SkuDetails(String price) {
        this.price = price;
    }

    /**
     * The price text as the billing service gave it. It is never null from IabHelper.
     */
    public String getPrice() {
        return price;
    }
}
