/*
 * Shows a date picker dialog whose starting date comes from saved state, then from the fragment
 * arguments, then from today, and forwards the chosen date to a registered DateSetListener. The
 * starting Calendar is saved on state save, so a recreated dialog opens on the same starting date.
 */
package de.peltelin.expirationdate.dialogs;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
    private static final String TAG = DatePickerFragment.class.getCanonicalName();
    public static final String DATE_KEY = TAG + "_date";

    private DateSetListener listener;
    private Calendar calendar;

    public void setListener(DateSetListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            calendar = (Calendar) savedInstanceState.getSerializable(DATE_KEY);
        } else if (getArguments() != null && !getArguments().isEmpty()) {
            calendar = (Calendar) getArguments().getSerializable(DATE_KEY);
        } else {
            calendar = Calendar.getInstance();
        }

        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);

        return new DatePickerDialog(getActivity(), this, year, month, day);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable(DATE_KEY, calendar);
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        if (listener != null) {
            // The month is passed on as the picker gives it, zero-based like Calendar.MONTH, so
            // January arrives as 0. Nothing is sent when no listener is set.
            listener.onDateChosen(year, month, day);
        }
    }
}
