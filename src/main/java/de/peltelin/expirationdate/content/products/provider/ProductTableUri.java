/*
 * Defines the product table's content URI as the provider's base URI followed by product.
 */
package de.peltelin.expirationdate.content.products.provider;

import android.net.Uri;

public interface ProductTableUri {

    Uri productUri = Uri.withAppendedPath(ProductsProviderUri.contentUri, "product");

    long getId();
}
