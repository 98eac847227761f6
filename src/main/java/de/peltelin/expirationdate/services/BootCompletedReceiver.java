package de.peltelin.expirationdate.services;

import android.content.Context;
import android.content.Intent;
import android.support.v4.a.z;

import de.peltelin.expirationdate.utils.Logger;

/**
 * Listens to boot completed event, emitted by Android system.
 */
public class BootCompletedReceiver extends z {

    static final String LOG_TAG = BootCompletedReceiver.class.getCanonicalName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.info(LOG_TAG, "Reboot detected.");
        // Restarts the periodic check after a reboot, since the service's timer does not survive
        // one.
        RemainingDaysNotificationService.start(context);
    }
}
