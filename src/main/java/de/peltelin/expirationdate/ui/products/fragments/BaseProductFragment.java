/*
 * Shared state and behaviour for the product screens: it holds the product, the item being built,
 * expire and added dates, a count and a date format, saves them across recreation, and writes
 * product or item changes back through the content resolver. It adds a photo action to the options
 * menu; photo results from photoHelper reach the subclass through showImage, and other results go
 * to the superclass.
 */
package de.peltelin.expirationdate.ui.products.fragments;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;

import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.content.products.models.Product;
import de.peltelin.expirationdate.content.products.models.ProductItem;
import de.peltelin.expirationdate.content.products.provider.ProductItemUris;
import de.peltelin.expirationdate.content.products.provider.ProductUris;
import de.peltelin.expirationdate.ui.BaseFragment;

import java.text.DateFormat;
import java.util.Calendar;

public abstract class BaseProductFragment extends BaseFragment {

    /**
     * Every bundle key uses the ProductAddFragment canonical name as its prefix, whichever
     * subclass stores the state.
     */
    private static final String KEY_PREFIX = ProductAddFragment.class.getCanonicalName();
    protected static final String KEY_PRODUCT = KEY_PREFIX + "_product";
    protected static final String KEY_PRODUCT_ITEM = KEY_PREFIX + "_product_item";
    protected static final String KEY_EXPIRE_DATE = KEY_PREFIX + "_expire_date";
    protected static final String KEY_ADDED_DATE = KEY_PREFIX + "_added_date";
    protected static final String KEY_COUNT = KEY_PREFIX + "_count";

    protected Product product;
    protected ProductItem productItem;
    protected Calendar expireDate;
    protected Calendar addedDate;
    protected int count;
    protected DateFormat dateFormat;

    /**
     * Overwrites the row at the product's URI with all of its values; product must be non-null and
     * already stored.
     */
    protected void updateProduct() {
        getActivity().getContentResolver().update(
                ProductUris.getInstance().uriFor(product),
                product.toContentValues(), null, null
        );
    }

    /**
     * Same as updateProduct, for productItem and its own URI.
     */
    protected void updateProductItem() {
        getActivity().getContentResolver().update(
                ProductItemUris.getInstance().uriFor(productItem),
                productItem.toContentValues(), null, null
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // photoHelper decides whether the result holds a photo; a null bitmap sends the result on
        // to the superclass instead.
        final Bitmap img = photoHelper.handleResult(requestCode, resultCode, data);

        if (img != null) {
            showImage(img);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    protected abstract void showImage(Bitmap bitmap);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locale default date format, used by subclasses and the date listeners to render dates.
        dateFormat = DateFormat.getDateInstance();
        if (savedInstanceState != null) {// fragment is recreated from savedInstanceState
            product = savedInstanceState.getParcelable(KEY_PRODUCT);
            productItem = savedInstanceState.getParcelable(KEY_PRODUCT_ITEM);
            expireDate = Calendar.getInstance();
            // Dates round-trip as epoch milliseconds, so after a restore both are non-null
            // Calendars in the default time zone.
            expireDate.setTimeInMillis(savedInstanceState.getLong(KEY_EXPIRE_DATE));
            addedDate = Calendar.getInstance();
            addedDate.setTimeInMillis(savedInstanceState.getLong(KEY_ADDED_DATE));
            count = savedInstanceState.getInt(KEY_COUNT);
        } else {
            // On a fresh start product stays null; the item is new, both dates are now and the
            // count starts at 1.
            productItem = new ProductItem();
            expireDate = Calendar.getInstance();
            addedDate = Calendar.getInstance();
            count = 1;
        }

        // Needed so that onCreateOptionsMenu is called for this fragment.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.product, menu);

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result = true;

        // Only action_photo is handled here; any other item goes to the superclass, and its answer
        // is returned.
        switch (item.getItemId()) {
            case R.id.action_photo:
                takePhoto();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }

        return result;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable(KEY_PRODUCT, product);
        outState.putParcelable(KEY_PRODUCT_ITEM, productItem);
        // Both dates must be non-null at this point, since getTimeInMillis is called on them;
        // onCreate sets them in both branches.
        outState.putLong(KEY_EXPIRE_DATE, expireDate.getTimeInMillis());
        outState.putLong(KEY_ADDED_DATE, addedDate.getTimeInMillis());
        outState.putInt(KEY_COUNT, count);
    }
}
