/*
 * Lazily creates one shared instance that builds content URIs for single product rows by appending
 * a numeric id to the product table URI.
 */
package de.peltelin.expirationdate.content.products.provider;

import android.content.ContentUris;
import android.net.Uri;

/**
 * Builds row URIs of the product table.
 */
public class ProductUris {

    private static ProductUris instance;

    public static ProductUris getInstance() {
        if (instance == null)
            instance = new ProductUris();

        return instance;
    }

    public Uri forId(long id) {
        return ContentUris.withAppendedId(ProductTableUri.productUri, id);
    }

    /**
     * Delegates to forId with the product's own id, so both methods give the same URI for the same
     * id.
     */
    public Uri uriFor(ProductTableUri product) {
        return forId(product.getId());
    }
}
