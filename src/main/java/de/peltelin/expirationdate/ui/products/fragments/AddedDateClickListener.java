/*
 * Opens a DatePickerFragment for the added date of a ProductAddFragment, seeding it with the
 * current addedDate when there is one and routing the picked date to AddedDateSetListener, which
 * writes it back into the fragment.
 */
package de.peltelin.expirationdate.ui.products.fragments;

import android.os.Bundle;
import android.view.View;

import de.peltelin.expirationdate.dialogs.DatePickerFragment;

class AddedDateClickListener implements View.OnClickListener {
    final ProductAddFragment fragment;

    AddedDateClickListener(ProductAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final DatePickerFragment dialog = new DatePickerFragment();
        if (fragment.addedDate != null) {
            final Bundle args = new Bundle();
            args.putSerializable(DatePickerFragment.DATE_KEY, fragment.addedDate);
            dialog.setArguments(args);
        }
        dialog.setListener(new AddedDateSetListener(this));
        // The dialog tag joins the fragment's TAG and the dialog class name, the same tag the
        // expiration date picker uses.
        dialog.show(fragment.getFragmentManager(), ProductAddFragment.TAG + DatePickerFragment.class.getSimpleName());
    }
}
