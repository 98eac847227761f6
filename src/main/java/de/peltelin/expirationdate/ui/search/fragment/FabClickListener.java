/*
 * Click handler for the floating button; it slides the search inputs back over the results.
 */
package de.peltelin.expirationdate.ui.search.fragment;

import android.view.View;

class FabClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    FabClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.setResultsVisible(false);
    }
}
