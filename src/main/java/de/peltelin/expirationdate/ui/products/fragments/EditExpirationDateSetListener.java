/*
 * Receives the date chosen in the picker, stores it as the fragment's expiration date and shows
 * it, formatted, in the expiration date view.
 */
package de.peltelin.expirationdate.ui.products.fragments;

import android.util.Log;

import java.util.Calendar;

import de.peltelin.expirationdate.dialogs.DateSetListener;

class EditExpirationDateSetListener implements DateSetListener {
    final EditExpirationDateClickListener listener;

    EditExpirationDateSetListener(EditExpirationDateClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDateChosen(int year, int monthOfYear, int dayOfMonth) {
        // A new Calendar at the current instant replaces the field, and only its date fields are
        // set, so the time of day is that of the moment of choosing.
        listener.fragment.expireDate = Calendar.getInstance();
        listener.fragment.expireDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // Calendar.MONTH counts from 0, so monthOfYear must arrive zero-based: 0 for January, 11
        // for December.
        listener.fragment.expireDate.set(Calendar.MONTH, monthOfYear);
        listener.fragment.expireDate.set(Calendar.YEAR, year);

        String date = listener.fragment.dateFormat.format(listener.fragment.expireDate.getTime());
        Log.d(ProductEditFragment.TAG, "Received expiration date " + date);
        listener.fragment.expirationDateView.setText(date);
    }
}
