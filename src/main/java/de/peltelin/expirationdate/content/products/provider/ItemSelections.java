/*
 * Builds SQL where-clause fragments for the item table by joining column names, taken from
 * ItemColumns by index, with literal values. The product clause embeds the product URI's id, and
 * the two date clauses compare expire_date with the current time.
 */
package de.peltelin.expirationdate.content.products.provider;

import java.util.Calendar;

/**
 * Builds selections on the item table.
 */
public class ItemSelections {

    private static ItemSelections instance;

    public ItemSelections() {

    }

    public static ItemSelections getInstance() {
        if (instance == null)
            instance = new ItemSelections();

        return instance;
    }

    public String productEquals(ProductTableUri productUri) {
        return ItemColumns.itemColumns[1] + " = " + productUri.getId();
    }

    public String notDeleted() {
        return ItemColumns.itemColumns[5] + " == " + 0;
    }

    /**
     * The current time is read in epoch milliseconds on every call, so a clause built earlier does
     * not move with the clock.
     */
    public String unexpired() {
        return ItemColumns.itemColumns[3] + " >  " + Calendar.getInstance().getTime().getTime();
    }

    public String expired() {
        return ItemColumns.itemColumns[3] + " <=  " + Calendar.getInstance().getTime().getTime();
    }
}
