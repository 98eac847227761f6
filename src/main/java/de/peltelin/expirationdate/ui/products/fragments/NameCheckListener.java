/*
 * Enables the name field only while the name checkbox is checked, so the user can edit the name of
 * a product that a scan found already stored.
 */
package de.peltelin.expirationdate.ui.products.fragments;

import android.widget.CompoundButton;

class NameCheckListener implements CompoundButton.OnCheckedChangeListener {
    final ProductAddFragment fragment;

    NameCheckListener(ProductAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.nameField.setEnabled(isChecked);
    }
}
