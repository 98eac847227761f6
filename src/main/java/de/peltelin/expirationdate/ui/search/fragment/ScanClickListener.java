/*
 * On click starts a scan through Utils for the fragment, whose result arrives in
 * SearchFragment.onActivityResult.
 */
package de.peltelin.expirationdate.ui.search.fragment;

import android.view.View;

import de.peltelin.expirationdate.utils.Utils;

class ScanClickListener implements View.OnClickListener {

    final SearchFragment fragment;

    ScanClickListener(SearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        new Utils().startScan(fragment);
    }
}
