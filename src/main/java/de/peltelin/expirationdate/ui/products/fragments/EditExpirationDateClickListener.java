/*
 * Opens a date picker dialog for the edit fragment's expiration date and wires its result to
 * EditExpirationDateSetListener, which writes the chosen date back into the fragment.
 */
package de.peltelin.expirationdate.ui.products.fragments;

import android.os.Bundle;
import android.view.View;

import de.peltelin.expirationdate.dialogs.DatePickerFragment;

class EditExpirationDateClickListener implements View.OnClickListener {
    final ProductEditFragment fragment;

    EditExpirationDateClickListener(ProductEditFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DatePickerFragment picker = new DatePickerFragment();

        // The current date is passed as an argument only when one exists, so the picker can start
        // from it; otherwise no arguments are set at all.
        if (fragment.expireDate != null) {
            Bundle args = new Bundle();
            args.putSerializable(DatePickerFragment.DATE_KEY, fragment.expireDate);
            picker.setArguments(args);
        }

        picker.setListener(new EditExpirationDateSetListener(this));

        // Build the dialog and show it
        picker.show(fragment.getFragmentManager(), ProductEditFragment.TAG + DatePickerFragment.class.getSimpleName());
    }
}
