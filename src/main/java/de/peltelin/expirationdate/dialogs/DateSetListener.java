/*
 * Receives a chosen date as year, zero-based month and day of month.
 */
package de.peltelin.expirationdate.dialogs;

public interface DateSetListener {
    void onDateChosen(int year, int month, int day);
}
