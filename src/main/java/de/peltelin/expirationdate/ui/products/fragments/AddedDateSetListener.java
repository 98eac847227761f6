/*
 * Stores a date picked in the dialog as the fragment's addedDate and shows it, formatted with the
 * fragment's dateFormat, in addedDateView.
 */
package de.peltelin.expirationdate.ui.products.fragments;

import android.util.Log;

import de.peltelin.expirationdate.dialogs.DateSetListener;

import java.util.Calendar;

class AddedDateSetListener implements DateSetListener {
    final AddedDateClickListener parent;

    AddedDateSetListener(AddedDateClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onDateChosen(int year, int month, int day) {
        // Starting from Calendar.getInstance() keeps the current time of day; only day, month and
        // year are replaced. Month goes straight into Calendar.MONTH, so it is zero-based: month 0
        // is January.
        parent.fragment.addedDate = Calendar.getInstance();
        parent.fragment.addedDate.set(Calendar.DAY_OF_MONTH, day);
        parent.fragment.addedDate.set(Calendar.MONTH, month);
        parent.fragment.addedDate.set(Calendar.YEAR, year);
        final String format = parent.fragment.dateFormat.format(parent.fragment.addedDate.getTime());
        Log.d(ProductAddFragment.TAG, "Received added date " + format);
        parent.fragment.addedDateView.setText(format);
    }
}
