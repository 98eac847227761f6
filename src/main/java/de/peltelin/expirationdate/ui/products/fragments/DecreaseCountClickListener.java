/*
 * Lowers the edit fragment's quantity by one and shows the result, never going below 1.
 */
package de.peltelin.expirationdate.ui.products.fragments;

import android.view.View;

class DecreaseCountClickListener implements View.OnClickListener {
    final ProductEditFragment fragment;

    DecreaseCountClickListener(ProductEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // At 1 the count stays as it is, but the text is still refreshed.
        if (fragment.count > 1) {
            fragment.count = fragment.count - 1;
        }

        fragment.countView.setText(String.valueOf(fragment.count));
    }
}
