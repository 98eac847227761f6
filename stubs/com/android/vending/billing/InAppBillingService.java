package com.android.vending.billing;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the platform's in-app billing service (the store app), which this machine lacks.
 * It answers unpaid: it knows no product details, owns nothing for the user and refuses every
 * purchase. Only a test's own call gives it a price, an owned item or a purchase that goes through.
 */
public final class InAppBillingService {
    private static final Map<String, String> prices = new HashMap<>();
    private static final Set<String> owned = new HashSet<>();
    private static boolean purchasesAccepted = false;

    private InAppBillingService() {
    }

    /** For a test: the store lists the item at this price. */
    public static void setPrice(String sku, String price) {
        prices.put(sku, price);
    }

    /** For a test: the user owns the item. */
    public static void setOwned(String sku) {
        owned.add(sku);
    }

    /** For a test: purchases go through. */
    public static void setPurchasesAccepted(boolean accepted) {
        purchasesAccepted = accepted;
    }

    /** For a test: back to the unpaid store. */
    public static void reset() {
        prices.clear();
        owned.clear();
        purchasesAccepted = false;
    }

    /** The listed price of the item, or null when the store knows no details of it. */
    public static String getPrice(String sku) {
        return prices.get(sku);
    }

    public static boolean isOwned(String sku) {
        return owned.contains(sku);
    }

    /** Buys the item; true when the purchase went through, after which the user owns it. */
    public static boolean buy(String sku) {
        if (purchasesAccepted) {
            owned.add(sku);
        }
        return purchasesAccepted;
    }
}
