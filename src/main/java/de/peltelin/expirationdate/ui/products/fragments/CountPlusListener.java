/*
 * Increments the fragment's count, stopping at Integer.MAX_VALUE so it never wraps to a negative
 * number, then shows the value.
 */
package de.peltelin.expirationdate.ui.products.fragments;

import android.view.View;

class CountPlusListener implements View.OnClickListener {
    final ProductAddFragment fragment;

    CountPlusListener(ProductAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.count < Integer.MAX_VALUE) {
            fragment.count++;
        }
        fragment.countView.setText(String.valueOf(fragment.count));
    }
}
