/*
 * Orders items by ascending days remaining, read from the current date at each comparison, so -1
 * sorts before 3.
 */
package de.peltelin.expirationdate.content.products.models;

import java.util.Comparator;

public class ProductItemComparator implements Comparator<ProductItem> {
    public int compareByDaysRemaining(ProductItem firstItem, ProductItem secondItem) {
        return firstItem.getDaysRemaining() - secondItem.getDaysRemaining();
    }

    @Override
    public int compare(ProductItem lhs, ProductItem rhs) {
        return compareByDaysRemaining(lhs, rhs);
    }
}
