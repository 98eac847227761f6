/*
 * Save handler for the edit form: once validateInput passes, it writes a changed name, any new
 * photo path, the quantity and the expiration date back through the fragment, shows a toast and
 * closes the screen.
 */
package de.peltelin.expirationdate.ui.products.fragments;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import de.peltelin.expirationdate.R;

class SaveClickListener implements View.OnClickListener {
    final ProductEditFragment fragment;

    SaveClickListener(ProductEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.validateInput()) {
            // The product is rewritten only when the name differs; equals is called on the stored
            // name, so that name must be non-null.
            if (!fragment.product.getProductName().equals(fragment.nameView.getText().toString())) {
                fragment.product.setProductName(fragment.nameView.getText().toString());
                fragment.updateProduct();
            }

            // A present image path is written every time, so a new name together with a photo
            // triggers two updateProduct calls.
            if (!TextUtils.isEmpty(fragment.photoHelper.getImagePath())) {
                fragment.product.setImagePath(fragment.photoHelper.getImagePath());
                fragment.updateProduct();
            }

            fragment.productItem.setQuantity(fragment.count);
            fragment.productItem.setExpireDate(fragment.expireDate);

            // Now update the product item
            fragment.updateProductItem();

            Toast.makeText(fragment.getActivity(), R.string.product_item_updated, Toast.LENGTH_SHORT)
                    .show();
            fragment.getActivity().finish();
        }
    }
}
