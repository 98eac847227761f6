package de.peltelin.expirationdate.content.products.models;

import java.util.Comparator;

public class ProductItemComparator implements Comparator {
    public int compareByDaysRemaining(ProductItem firstItem, ProductItem secondItem) {
        return firstItem.getDaysRemaining() - secondItem.getDaysRemaining();
    }

    @Override
    public int compare(Object lhs, Object rhs) {
        return compareByDaysRemaining((ProductItem) lhs, (ProductItem) rhs);
    }
}
