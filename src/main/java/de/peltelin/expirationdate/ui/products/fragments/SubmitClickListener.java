/*
 * Saves the add screen on submit and does nothing if validate fails. A stored product (positive
 * id) is renamed only when the name checkbox is shown and ticked; otherwise a new product is built
 * from the serial and name fields, inserted, and read back so that its id is known. A photo path
 * from photoHelper is then written onto the product, the item receives the product id, both dates
 * and the count and is inserted, a toast confirms the save and the activity finishes.
 */
package de.peltelin.expirationdate.ui.products.fragments;

import android.database.Cursor;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.content.products.models.Product;
import de.peltelin.expirationdate.content.products.provider.ProductColumns;
import de.peltelin.expirationdate.content.products.provider.ProductSelections;
import de.peltelin.expirationdate.content.products.provider.ProductTableUri;

class SubmitClickListener implements View.OnClickListener {
    final ProductAddFragment fragment;

    SubmitClickListener(ProductAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.validate()) {
            // user wants to update the name of existing product
            if (fragment.product != null && fragment.product.getId() > 0) {
                // Visibility is checked as well, since the checkbox appears only after a scan
                // match; ticking it is how the user asks to overwrite the stored name.
                if (fragment.nameCheckBox.getVisibility() == View.VISIBLE && fragment.nameCheckBox.isChecked()) {
                    fragment.product.setProductName(fragment.nameField.getText().toString());
                    fragment.updateProduct();
                }
            } else {
                // A new product is inserted, then read back by serial, or by name when there is no
                // serial, newest row first, to learn its database id.
                fragment.product = new Product();

                // Empty fields leave the product's serial or name unset.
                if (!TextUtils.isEmpty(fragment.serialField.getText()))
                    fragment.product.setSerialNumber(fragment.serialField.getText().toString());
                if (!TextUtils.isEmpty(fragment.nameField.getText()))
                    fragment.product.setProductName(fragment.nameField.getText().toString());

                fragment.product.insert(fragment.getActivity());
                if (!TextUtils.isEmpty(fragment.product.getSerialNumber())) {
                    final Cursor cursor = fragment.getActivity().getContentResolver().query(
                            ProductTableUri.productUri,
                            ProductColumns.productColumns,
                            ProductSelections.getInstance()
                                    .serialEquals(fragment.product.getSerialNumber()),
                            null, BaseColumns._ID + " DESC"
                    );
                    cursor.moveToFirst();
                    fragment.product = new Product(cursor);
                    cursor.close();
                } else {
                    final Cursor cursor = fragment.getActivity().getContentResolver().query(
                            ProductTableUri.productUri,
                            ProductColumns.productColumns,
                            ProductSelections.getInstance()
                                    .nameEquals(fragment.product.getProductName()),
                            null, BaseColumns._ID + " DESC"
                            );
                    cursor.moveToFirst();
                    fragment.product = new Product(cursor);
                    cursor.close();
                }
            }
            // A photo taken on this screen is attached to the product, new or existing, through a
            // second update.
            if (!TextUtils.isEmpty(fragment.photoHelper.getImagePath())) {
                fragment.product.setImagePath(fragment.photoHelper.getImagePath());
                fragment.updateProduct();
            }
            // The item is linked by the product id learned above, so the product has to be stored
            // before this point.
            fragment.productItem.setProductId(fragment.product.getId());
            fragment.productItem.setAddDate(fragment.addedDate);
            fragment.productItem.setExpireDate(fragment.expireDate);
            fragment.productItem.setQuantity(fragment.count);
            fragment.productItem.insert(fragment.getActivity());
            Toast.makeText(fragment.getActivity(), R.string.product_item_added, Toast.LENGTH_SHORT).show();

            // Finishing after the insert returns the user to the previous screen.
            fragment.getActivity().finish();// self destruct 
        }
    }
}
