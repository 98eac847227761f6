package de.peltelin.expirationdate.ui.products.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.content.products.ProductLoader;
import de.peltelin.expirationdate.content.products.models.ProductItem;

import java.util.List;

/**
 * Shows product items as rows of name, days left and count. A tap opens the item's edit screen, a
 * long press its context menu.
 */
public class ProductItemAdapter extends RecyclerView.Adapter<ProductItemViewHolder> {

    final Context context;
    private final List<ProductItem> items;
    /**
     * Stays -1 until a row is long-pressed. swapCursor does not reset it.
     */
    int selectedPosition = -1;

    public ProductItemAdapter(Context context, List<ProductItem> items) {
        this.context = context;
        // The list is kept, not copied. swapCursor clears and refills this same list, so holders
        // of it see the changes.
        this.items = items;
    }

    public List<ProductItem> getItems() {
        return items;
    }

    /**
     * The position of the row whose context menu was opened last.
     */
    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Refills the list from item rows, each with its product; a null cursor empties it.
     */
    public void swapCursor(Cursor cursor) {
        items.clear();
        if (cursor != null) {
            items.addAll(new ProductLoader(context).loadProductItems(cursor));
        }
        // Redraws all rows, since the count and every position may have changed.
        notifyDataSetChanged();
    }

    @Override
    public ProductItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without attaching; the RecyclerView attaches the row itself.
        return new ProductItemViewHolder(this, LayoutInflater.from(context).inflate(R.layout.product_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ProductItemViewHolder holder, int position) {
        holder.bind(items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
