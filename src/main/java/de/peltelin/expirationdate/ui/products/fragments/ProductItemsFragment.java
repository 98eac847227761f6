/*
 * Reuses ProductListFragment's list to show only expired product items: it replaces the loader
 * callbacks so that the one recognised loader queries the item table with the expired selection,
 * and it hides the inherited add button. Loader ids are offset by this fragment's hashCode, so
 * each callback subtracts it before matching.
 */
package de.peltelin.expirationdate.ui.products.fragments;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.util.Log;
import android.view.View;

import com.melnykov.fab.FloatingActionButton;

import de.peltelin.expirationdate.content.products.provider.ItemColumns;
import de.peltelin.expirationdate.content.products.provider.ItemSelections;
import de.peltelin.expirationdate.content.products.provider.ItemTableUri;

/**
 * A list fragment showing the product items that have expired.
 */
public class ProductItemsFragment extends ProductListFragment {

    private final static String TAG = ProductItemsFragment.class.getCanonicalName();

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // Example: with hashCode() equal to 5000, an id of 5000 + LOADER_ALL_PRODUCT_ITEMS matches
        // the case, and any other id falls through to the exception.
        switch (id - hashCode()) {
            case LOADER_ALL_PRODUCT_ITEMS:
                return new CursorLoader(
                        getActivity(),
                        ItemTableUri.itemUri,
                        ItemColumns.itemColumns,
                        ItemSelections.getInstance().expired(),
                        null, null
                );
        }
        // Unknown ids fail with an exception rather than returning a null loader.
        throw new IllegalArgumentException("Loader with id: "+id+ " is unknown");
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        switch (loader.getId() - hashCode()) {
            case LOADER_ALL_PRODUCT_ITEMS:
                // Drops the list's cursor on reset so the list stops using data the loader is
                // about to release.
                swapCursor(null);
                return;
        }
        throw new IllegalArgumentException("Loader with id: "+loader.getId()+ " is unknown");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // A load can finish after detach, when getActivity() is null; this only logs and still swaps the
        // cursor.
        if (getActivity() == null) Log.w(TAG, "you should unregister this loader in onPause ;)");

        switch (loader.getId() - hashCode()) {
            case LOADER_ALL_PRODUCT_ITEMS:
                Log.v(TAG, "loaded LOADER_ALL_PRODUCT_ITEMS");
                // Hands the new cursor to the inherited list.
                swapCursor(data);
                return;
        }

        throw new IllegalArgumentException("Loader with id: "+loader.getId()+ " is unknown");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The add button may be absent, so it is checked for null before hiding.
        final FloatingActionButton fab = getAddButton();
        if (fab != null) {
            fab.setVisibility(View.GONE);
        }
    }
}
