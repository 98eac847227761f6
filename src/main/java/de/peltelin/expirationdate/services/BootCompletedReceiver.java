/*
 * Restarts the expiry-check service when the system reports that boot has completed. The service's
 * in-process timer does not survive a reboot, so without this receiver no checks would run until
 * the app starts the service again.
 */
package de.peltelin.expirationdate.services;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

import de.peltelin.expirationdate.utils.Logger;

/**
 * Listens to boot completed event, emitted by Android system.
 */
public class BootCompletedReceiver extends WakefulBroadcastReceiver {

    static final String LOG_TAG = BootCompletedReceiver.class.getCanonicalName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info(LOG_TAG, "Reboot detected.");
        RemainingDaysNotificationService.start(context);
    }
}
