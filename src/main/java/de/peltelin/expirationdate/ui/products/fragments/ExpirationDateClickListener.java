/*
 * Opens a DatePickerFragment for the expiration date of a ProductAddFragment, seeding it with the
 * current expireDate when there is one and routing the picked date to ExpirationDateSetListener,
 * which writes it back into the fragment.
 */
package de.peltelin.expirationdate.ui.products.fragments;

import android.os.Bundle;
import android.view.View;

import de.peltelin.expirationdate.dialogs.DatePickerFragment;

class ExpirationDateClickListener implements View.OnClickListener {
    final ProductAddFragment fragment;

    ExpirationDateClickListener(ProductAddFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        final DatePickerFragment dialog = new DatePickerFragment();
        if (fragment.expireDate != null) {
            final Bundle args = new Bundle();
            args.putSerializable(DatePickerFragment.DATE_KEY, fragment.expireDate);
            dialog.setArguments(args);
        }
        dialog.setListener(new ExpirationDateSetListener(this));
        dialog.show(fragment.getFragmentManager(), ProductAddFragment.TAG + DatePickerFragment.class.getSimpleName());
    }
}
