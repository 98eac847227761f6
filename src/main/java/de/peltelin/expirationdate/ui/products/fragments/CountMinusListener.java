/*
 * Decrements the fragment's count but never below 1, then shows it; at count 1 a tap only
 * redisplays 1.
 */
package de.peltelin.expirationdate.ui.products.fragments;

import android.view.View;

class CountMinusListener implements View.OnClickListener {
    final ProductAddFragment fragment;

    CountMinusListener(ProductAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.count > 1) {
            fragment.count--;
        }
        fragment.countView.setText(String.valueOf(fragment.count));
    }
}
