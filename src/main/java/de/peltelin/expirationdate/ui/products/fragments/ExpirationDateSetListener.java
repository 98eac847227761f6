/*
 * Stores a date picked in the dialog as the fragment's expireDate and shows it, formatted with the
 * fragment's dateFormat, in expireDateView.
 */
package de.peltelin.expirationdate.ui.products.fragments;

import android.util.Log;

import de.peltelin.expirationdate.dialogs.DateSetListener;

import java.util.Calendar;

class ExpirationDateSetListener implements DateSetListener {
    final ExpirationDateClickListener parent;

    ExpirationDateSetListener(ExpirationDateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDateChosen(int year, int month, int day) {
        // Starts from the current moment so the time of day is kept; month is passed straight to
        // Calendar.MONTH and is therefore zero-based, so month 11 is December.
        parent.fragment.expireDate = Calendar.getInstance();
        parent.fragment.expireDate.set(Calendar.DAY_OF_MONTH, day);
        parent.fragment.expireDate.set(Calendar.MONTH, month);
        parent.fragment.expireDate.set(Calendar.YEAR, year);
        final String format = parent.fragment.dateFormat.format(parent.fragment.expireDate.getTime());
        Log.d(ProductAddFragment.TAG, "Received expiration date " + format);
        parent.fragment.expireDateView.setText(format);
    }
}
