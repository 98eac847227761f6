/*
 * Holds one row's three text views and the item bound to it. bind stores the item and its position
 * and fills the texts; a tap opens the edit screen for that item, and a long press records the
 * position in the adapter before the context menu is built, so the adapter can later tell which
 * row the menu belongs to.
 */
package de.peltelin.expirationdate.ui.products.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.TextView;

import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.content.products.models.ProductItem;
import de.peltelin.expirationdate.ui.products.activities.ProductItemEditActivity;

/**
 * One row of {@link ProductItemAdapter}.
 */
class ProductItemViewHolder extends RecyclerView.ViewHolder
        implements View.OnClickListener, View.OnLongClickListener, View.OnCreateContextMenuListener {

    private final ProductItemAdapter adapter;
    private final TextView nameView;
    private final TextView daysView;
    private final TextView countView;
    /**
     * Set by bind; the holder is reused, so these always refer to the row shown last.
     */
    private ProductItem item;
    private int position;

    ProductItemViewHolder(ProductItemAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        nameView = (TextView) itemView.findViewById(R.id.name);
        daysView = (TextView) itemView.findViewById(R.id.days);
        countView = (TextView) itemView.findViewById(R.id.count);
        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);
        itemView.setOnCreateContextMenuListener(this);
    }

    void bind(ProductItem item, int position) {
        this.item = item;
        this.position = position;
        nameView.setText(item.getProduct().getProductName());
        int days = item.getDaysRemaining();
        // The plural form is chosen by the day count, which is also passed as the format argument,
        // so 1 and 5 pick the singular and plural texts.
        daysView.setText(adapter.context.getResources().getQuantityString(R.plurals.days_left, days, days));
        countView.setText(String.valueOf(item.getQuantity()));
    }

    @Override
    public void onClick(View v) {
        // Uses the id of the item bound last; a click before bind would find item null.
        adapter.context.startActivity(ProductItemEditActivity.newIntent(adapter.context, item.getId()));
    }

    /**
     * Marks this row as the one the context menu is for; returning false lets the menu open.
     */
    @Override
    public boolean onLongClick(View v) {
        adapter.selectedPosition = position;
        return false;
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        // The menu is inflated fresh with the view's context each time it opens.
        new MenuInflater(v.getContext()).inflate(R.menu.product_item, menu);
    }
}
