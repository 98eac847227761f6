/*
 * Raises the edit fragment's quantity by one and shows the result.
 */
package de.peltelin.expirationdate.ui.products.fragments;

import android.view.View;

class IncreaseCountClickListener implements View.OnClickListener {
    final ProductEditFragment fragment;

    IncreaseCountClickListener(ProductEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The cap keeps count + 1 from wrapping to Integer.MIN_VALUE once the count holds the
        // largest int.
        if (fragment.count < Integer.MAX_VALUE) {
            fragment.count = fragment.count + 1;
        }

        fragment.countView.setText(String.valueOf(fragment.count));
    }
}
