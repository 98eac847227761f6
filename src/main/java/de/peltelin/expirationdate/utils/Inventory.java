package de.peltelin.expirationdate.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * The store's details of the queried items and the user's purchases among them.
 */
public class Inventory {
    /**
     * Package-visible so IabHelper can fill them. The getters return null for items not queried,
     * not owned or unpriced.
     */
    final Map<String, SkuDetails> skuDetails = new HashMap<>();
    final Map<String, Purchase> purchases = new HashMap<>();

    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }

    public SkuDetails getSkuDetails(String sku) {
        return skuDetails.get(sku);
    }
}
