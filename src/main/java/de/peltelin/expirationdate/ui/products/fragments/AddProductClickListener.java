/*
 * Click handler for the list's add button that opens the product item add screen, building the
 * intent from the fragment's hosting activity.
 */
package de.peltelin.expirationdate.ui.products.fragments;

import android.view.View;

import de.peltelin.expirationdate.ui.products.activities.ProductItemAddActivity;

class AddProductClickListener implements View.OnClickListener {
    final ProductListFragment fragment;

    AddProductClickListener(ProductListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.startActivity(ProductItemAddActivity.newIntent(fragment.getActivity()));
    }
}
