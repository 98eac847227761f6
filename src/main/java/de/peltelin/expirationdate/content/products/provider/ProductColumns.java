/*
 * Lists the product table's column names; ProductSelections uses name at index 1 and serial at
 * index 2.
 */
package de.peltelin.expirationdate.content.products.provider;

import android.provider.BaseColumns;

public interface ProductColumns {

    String[] productColumns = {BaseColumns._ID, "name", "serial", "image"};

}
