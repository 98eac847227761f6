/*
 * Holds the provider's base content URI; its authority must match the one registered in
 * ProductsContentProvider's matcher, or no request will match.
 */
package de.peltelin.expirationdate.content.products.provider;

import android.net.Uri;

public interface ProductsProviderUri {

    Uri contentUri = Uri.parse("content://de.peltelin.expirationdate.provider.product");

}
