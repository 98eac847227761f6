/*
 * Lazily creates one shared instance that builds content URIs for single item rows by appending a
 * numeric id to the item table URI.
 */
package de.peltelin.expirationdate.content.products.provider;

import android.content.ContentUris;
import android.net.Uri;

/**
 * Builds row URIs of the item table.
 */
public class ProductItemUris {

    private static ProductItemUris instance;

    public static ProductItemUris getInstance() {
        if (instance == null)
            instance = new ProductItemUris();

        return instance;
    }

    public Uri forId(long id) {
        return ContentUris.withAppendedId(ItemTableUri.itemUri, id);
    }

    /**
     * Delegates to forId with the item's own id, so both methods give the same URI for the same
     * id.
     */
    public Uri uriFor(ItemTableUri item) {
        return forId(item.getId());
    }
}
