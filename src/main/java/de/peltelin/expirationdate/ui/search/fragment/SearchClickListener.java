/*
 * Runs a product search when the search button is clicked. After SearchFragment.validateInput
 * passes, it finds products whose name or serial contains the input and loads each product's
 * items, optionally only unexpired ones. It replaces the fragment's results with these items in
 * sorted order, then refreshes the adapter and slides the results into view.
 */
package de.peltelin.expirationdate.ui.search.fragment;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;

import de.peltelin.expirationdate.content.products.models.Product;
import de.peltelin.expirationdate.content.products.models.ProductItem;
import de.peltelin.expirationdate.content.products.models.ProductItemComparator;
import de.peltelin.expirationdate.content.products.provider.ItemColumns;
import de.peltelin.expirationdate.content.products.provider.ItemSelections;
import de.peltelin.expirationdate.content.products.provider.ItemTableUri;
import de.peltelin.expirationdate.content.products.provider.ProductColumns;
import de.peltelin.expirationdate.content.products.provider.ProductSelections;
import de.peltelin.expirationdate.content.products.provider.ProductTableUri;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

class SearchClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    SearchClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.validateInput()) {
            Cursor matchedProducts;
            // Validation guarantees exactly one field is filled, so an empty name means the serial
            // query is used.
            if (!TextUtils.isEmpty(fragment.nameInput.getText())) {
                String name = fragment.nameInput.getText().toString();
                matchedProducts = fragment.getActivity().getContentResolver()
                        .query(ProductTableUri.productUri,
                                ProductColumns.productColumns,
                                ProductSelections.getInstance().nameContains(name),
                                null, null);
            } else {
                String serial = fragment.serialInput.getText().toString();
                matchedProducts = fragment.getActivity().getContentResolver()
                        .query(ProductTableUri.productUri,
                                ProductColumns.productColumns,
                                ProductSelections.getInstance().serialContains(serial),
                                null, null);
            }

            // Items are gathered here first so the shown results stay untouched until every query
            // has finished.
            Collection<ProductItem> newItems = new ArrayList<>();
            boolean notExpired = fragment.notExpiredSwitch.isChecked();
            // On an empty cursor isAfterLast is true right after moveToFirst, so no matching
            // products gives an empty result.
            matchedProducts.moveToFirst();
            while (!matchedProducts.isAfterLast()) {
                Product product = new Product(matchedProducts);
                String selection = ItemSelections.getInstance().productEquals(product);
                // The two selection strings are joined with AND, so only items of this product
                // that are also unexpired match.
                if (notExpired)
                    selection += " AND " + ItemSelections.getInstance().unexpired();
                Cursor items = fragment.getActivity().getContentResolver().query(
                        ItemTableUri.itemUri,
                        ItemColumns.itemColumns,
                        selection, null, null);

                items.moveToFirst();
                while (!items.isAfterLast()) {
                    ProductItem item = new ProductItem(items);
                    // Each item is linked to the Product built from the current row of the outer
                    // cursor.
                    item.setProduct(product);
                    newItems.add(item);
                    items.moveToNext();
                }
                // Each per-product item cursor is closed before moving on to the next product.
                items.close();
                matchedProducts.moveToNext();
            }
            matchedProducts.close();
            // The list is refilled in place because this same list object was handed to
            // ProductItemAdapter in onCreateView.
            fragment.results.clear();
            fragment.results.addAll(newItems);
            Collections.sort(fragment.results, new ProductItemComparator());
            fragment.adapter.notifyDataSetChanged();
            fragment.setResultsVisible(true);
        }
    }
}
