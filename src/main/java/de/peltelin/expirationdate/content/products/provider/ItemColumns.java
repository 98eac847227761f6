/*
 * Lists the item table's column names; ItemSelections picks columns from this array by position.
 */
package de.peltelin.expirationdate.content.products.provider;

import android.provider.BaseColumns;

public interface ItemColumns {

    String[] itemColumns = {BaseColumns._ID, "product", "add_date", "expire_date", "_count", "deleted"};

}
