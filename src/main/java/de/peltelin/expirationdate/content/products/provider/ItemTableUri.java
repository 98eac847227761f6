/*
 * Defines the item table's content URI as the provider's base URI followed by item.
 */
package de.peltelin.expirationdate.content.products.provider;

import android.net.Uri;

public interface ItemTableUri {

    Uri itemUri = Uri.withAppendedPath(ProductsProviderUri.contentUri, "item");

    long getId();
}
