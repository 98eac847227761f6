/*
 * Deletes the edited product item, tells the user with a short toast and closes the hosting
 * activity, all without a confirmation step.
 */
package de.peltelin.expirationdate.ui.products.fragments;

import android.view.View;
import android.widget.Toast;

import de.peltelin.expirationdate.R;

class DeleteClickListener implements View.OnClickListener {
    final ProductEditFragment fragment;

    DeleteClickListener(ProductEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.productItem.delete(fragment.getActivity());

        Toast.makeText(fragment.getActivity(), R.string.product_item_deleted, Toast.LENGTH_SHORT)
                .show();
        // Closing the screen after the delete keeps the user from editing or saving the item that
        // was just removed.
        fragment.getActivity().finish();
    }
}
