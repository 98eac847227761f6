/*
 * Starts a scan through Utils on behalf of the given ProductAddFragment, whose onActivityResult
 * parses the scan result.
 */
package de.peltelin.expirationdate.ui.products.fragments;

import android.view.View;

import de.peltelin.expirationdate.utils.Utils;

class ScanClickListener implements View.OnClickListener {
    final ProductAddFragment fragment;

    ScanClickListener(ProductAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final Utils utils = new Utils();
        utils.startScan(fragment);
    }
}
