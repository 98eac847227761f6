/*
 * Loads the stored items from the content provider with the not-deleted selection, attaches each
 * item's product through a separate query per item, and returns them sorted with the fewest days
 * remaining first. The no-argument method owns and closes the item cursor, while the cursor
 * overload leaves closing to its caller.
 */
package de.peltelin.expirationdate.content.products;

import android.content.Context;
import android.database.Cursor;

import de.peltelin.expirationdate.content.products.models.Product;
import de.peltelin.expirationdate.content.products.models.ProductItem;
import de.peltelin.expirationdate.content.products.models.ProductItemComparator;
import de.peltelin.expirationdate.content.products.provider.ItemColumns;
import de.peltelin.expirationdate.content.products.provider.ItemSelections;
import de.peltelin.expirationdate.content.products.provider.ItemTableUri;
import de.peltelin.expirationdate.content.products.provider.ProductColumns;
import de.peltelin.expirationdate.content.products.provider.ProductUris;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ProductLoader {
    private final Context context;

    public ProductLoader(Context context) {
        this.context = context;
    }

    public Collection<ProductItem> loadProductItems() {
        final Cursor itemCursor = context.getContentResolver().query(ItemTableUri.itemUri,
                ItemColumns.itemColumns, ItemSelections.getInstance().notDeleted(), null, null);

        try {
            return loadProductItems(itemCursor);
        } finally {
            // The finally block closes the cursor even when reading a row throws.
            itemCursor.close();
        }
    }

    /**
     * Reads the item rows of the cursor, each with its product, sorted by days remaining.
     */
    public Collection<ProductItem> loadProductItems(Cursor itemCursor) {
        List<ProductItem> itemCollection = new ArrayList<>();

        // Starting with moveToFirst reads from the first row whatever position the cursor had. On
        // an empty cursor isAfterLast is true at once, so an empty list is returned.
        for (itemCursor.moveToFirst(); !itemCursor.isAfterLast(); itemCursor.moveToNext()) {
            ProductItem productItem = new ProductItem(itemCursor);
            final Cursor productCursor = context.getContentResolver().query(ProductUris.getInstance().forId(productItem.getProductId()),
                    ProductColumns.productColumns, null, null, null);

            // Each item costs one extra product query, so loading n items runs n + 1 queries.
            productCursor.moveToFirst();
            productItem.setProduct(new Product(productCursor));
            productCursor.close();

            itemCollection.add(productItem);
        }

        Collections.sort(itemCollection, new ProductItemComparator());

        return itemCollection;
    }
}
