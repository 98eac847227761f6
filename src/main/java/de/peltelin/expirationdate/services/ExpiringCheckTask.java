/*
 * Runs on the Timer thread of RemainingDaysNotificationService and reads that service's
 * productRepository and notifier fields directly, so they must be set before the task is
 * scheduled. Each run loads product items and posts a notification only when the loaded collection
 * is not empty.
 */
package de.peltelin.expirationdate.services;

import de.peltelin.expirationdate.content.products.models.ProductItem;
import de.peltelin.expirationdate.utils.Logger;

import java.util.Collection;
import java.util.TimerTask;

/**
 * Loads the expiring product items and shows a notification if there are any.
 */
class ExpiringCheckTask extends TimerTask {

    final RemainingDaysNotificationService service;

    ExpiringCheckTask(RemainingDaysNotificationService service) {
        this.service = service;
    }

    @Override
    public void run() {
        Logger.debug(RemainingDaysNotificationService.LOG_TAG, "Checking for remaining days...");

        // The load runs synchronously on the timer thread, never on the main thread.
        Collection<ProductItem> expiringItems = service.productRepository.loadProductItems();

        if (expiringItems.size() > 0)
            service.notifier.showExpiringNotification(expiringItems);
    }
}
