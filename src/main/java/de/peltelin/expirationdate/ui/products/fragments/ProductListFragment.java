/*
 * Lists the user's product items that are not marked deleted in a RecyclerView fed by a
 * CursorLoader on the item table. It also offers a floating add button, a search menu action and a
 * context menu to change an item's quantity or remove the item. The loader is started in onResume
 * and destroyed in onPause, and its results reach the adapter through swapCursor. Loader ids are
 * this instance's hashCode plus a fixed offset, and each callback subtracts hashCode again to pick
 * its case.
 */
package de.peltelin.expirationdate.ui.products.fragments;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.melnykov.fab.FloatingActionButton;

import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.content.products.models.ProductItem;
import de.peltelin.expirationdate.content.products.provider.ItemColumns;
import de.peltelin.expirationdate.content.products.provider.ItemSelections;
import de.peltelin.expirationdate.content.products.provider.ItemTableUri;
import de.peltelin.expirationdate.ui.BaseFragment;
import de.peltelin.expirationdate.ui.products.adapter.ProductItemAdapter;
import de.peltelin.expirationdate.ui.search.activities.SearchActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment to show all user's product items
 */
public class ProductListFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<Cursor> {

    private static final String TAG = ProductListFragment.class.getCanonicalName();

    /**
     * An offset added to hashCode() to form the loader id in the loader manager the whole activity
     * shares, so two instances of this fragment get different ids. A hashCode of 1000 gives id
     * 1005, and 1005 - 1000 gives back 5; if the addition overflows the int wraps, and the
     * subtraction wraps back to the same offset.
     */
    static final int LOADER_ALL_PRODUCT_ITEMS = 5;

    private RecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    private ProductItemAdapter productAdapter;
    private FloatingActionButton addButton;
    /**
     * The adapter is built over this list and later also receives the loader's cursor through
     * swapCursor.
     */
    protected List<ProductItem> productItems = new ArrayList<ProductItem>();

    public FloatingActionButton getAddButton() {
        return addButton;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // Only the offset case is known; any other id throws IllegalArgumentException.
        switch (id - hashCode()) {
            case LOADER_ALL_PRODUCT_ITEMS: {
                String[] projection = ItemColumns.itemColumns;
                Uri uri = ItemTableUri.itemUri;
                // The notDeleted selection keeps items marked as deleted out of the list; no
                // selection arguments or sort order are passed.
                return new CursorLoader(getActivity(), uri, projection, ItemSelections.getInstance().notDeleted(), null, null);
            }
            default:
                throw new IllegalArgumentException("Loader with id: " + id
                        + " is unknown");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_product_list, null, false);

        recyclerView = (RecyclerView) layout.findViewById(R.id.recycler_view);
        // Fixed size tells the RecyclerView its own size does not depend on the adapter's
        // contents, which spares it a relayout on data changes.
        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(this.getActivity());
        recyclerView.setLayoutManager(layoutManager);

        productAdapter = new ProductItemAdapter(this.getActivity(), productItems);
        recyclerView.setAdapter(productAdapter);

        recyclerView.addItemDecoration(new DividerItemDecoration(this.getActivity(), DividerItemDecoration.VERTICAL));

        addButton = (FloatingActionButton) layout.findViewById(R.id.fab);

        // Attaching links the button's hiding and showing to the list's scrolling; onResume shows
        // it again.
        addButton.attachToRecyclerView(recyclerView);
        addButton.setOnClickListener(new AddProductClickListener(this));

        return layout;
    }

    /**
     * Swap cursor for the adapter
     *
     * @param cursor to bind to adapter
     */
    protected void swapCursor(Cursor cursor) {
        productAdapter.swapCursor(cursor);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        switch (loader.getId() - hashCode()) {
            case LOADER_ALL_PRODUCT_ITEMS: {
                // Passing null lets the adapter let go of the cursor the loader is about to close.
                swapCursor(null);
                break;
            }
            default:
                throw new IllegalArgumentException("Loader with id: " + loader.getId()
                        + " is unknown");
        }

    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // A detached fragment only gets a log line here; the cursor is still swapped in below.
        if (getActivity() == null) {
            Log.w(TAG, "you should unregister this loader in onPause ;)");
        }

        switch (loader.getId() - hashCode()) {
            case LOADER_ALL_PRODUCT_ITEMS: {
                Log.v(TAG, "loaded LOADER_ALL_PRODUCT_ITEMS");
                swapCursor(cursor);
                break;
            }
            default:
                throw new IllegalArgumentException("Loader with id: " + loader.getId()
                        + " is unknown");
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        menuInflater.inflate(R.menu.product_list, menu);

        super.onCreateOptionsMenu(menu, menuInflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final boolean handled;

        if (item.getItemId() == R.id.action_search) {
            startActivity(SearchActivity.createIntent(getActivity()));
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The row is read from the adapter's selected position before the action is checked, so it
        // is fetched even for actions passed on to super.
        ProductItem productItem = productAdapter.getItems().get(productAdapter.getSelectedPosition());
        boolean handled = false;
        if (item.getItemId() == R.id.action_increase || item.getItemId() == R.id.action_decrease) {
            int count = productItem.getQuantity();
            if (item.getItemId() == R.id.action_increase) {
                // At the int maximum the count stays the same, but the increased toast still
                // shows.
                if (count < Integer.MAX_VALUE) {
                    count++;
                }

                Toast.makeText(getActivity(), R.string.product_item_increased, Toast.LENGTH_SHORT)
                        .show();
            } else {
                // There is no floor here: a quantity of 1 becomes 0, and the item is then deleted
                // instead of updated.
                count--;
                if (count > 0) {
                    Toast.makeText(getActivity(), R.string.product_item_decreased, Toast.LENGTH_SHORT)
                            .show();
                }
            }

            productItem.setQuantity(count);
            // For example, 3 decreased gives 2 and an update, while 1 decreased gives 0 and a
            // delete with the removed toast.
            if (count > 0) {
                productItem.update(getActivity());
            } else {
                productItem.delete(getActivity());
                Toast.makeText(getActivity(), R.string.product_item_removes, Toast.LENGTH_SHORT)
                        .show();
            }

            handled = true;
        } else if (item.getItemId() == R.id.action_remove) {
            // Remove deletes the item whatever its quantity, zeroing the quantity first just as
            // the decrease-to-zero path does.
            productItem.setQuantity(0);
            productItem.delete(getActivity());

            Toast.makeText(getActivity(), R.string.product_item_removes, Toast.LENGTH_SHORT)
                    .show();

            handled = true;
        } else {
            handled = super.onContextItemSelected(item);
        }

        return handled;
    }


    @Override
    public void onResume() {
        super.onResume();
        // initLoader reuses a loader with this id if one exists; onPause destroys it, so each
        // resume starts a fresh query.
        getActivity().getSupportLoaderManager().initLoader(hashCode() + LOADER_ALL_PRODUCT_ITEMS,
                null, this);

        addButton.show();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Destroying the loader stops results from arriving while the fragment is paused and pairs
        // with initLoader in onResume.
        getActivity().getSupportLoaderManager().destroyLoader(hashCode() + LOADER_ALL_PRODUCT_ITEMS);
    }
}
