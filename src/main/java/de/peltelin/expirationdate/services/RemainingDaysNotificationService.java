/*
 * Runs a started, unbound service that checks for expiring products on a background Timer.
 * onCreate builds the loader and notifier, then schedules ExpiringCheckTask to run immediately and
 * every eight hours after that; onDestroy cancels the timer. Calling start while the service
 * already exists does not run onCreate again, so no second schedule is added.
 */
package de.peltelin.expirationdate.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import de.peltelin.expirationdate.content.products.ProductLoader;
import de.peltelin.expirationdate.utils.Logger;

import java.util.Timer;

public class RemainingDaysNotificationService extends Service {

    static final String LOG_TAG = RemainingDaysNotificationService.class.getCanonicalName();
    /**
     * Package-visible so ExpiringCheckTask can read these on the timer thread.
     */
    ProductLoader productRepository;
    ExpiringProductsNotifier notifier;
    private Timer timer;

    /**
     * Starts this service in the background, by using the given context.
     *
     * @param context App context, used to emit the service.
     */
    public static void start(Context context) {
        context.startService(new Intent(context, RemainingDaysNotificationService.class));
    }

    private void scheduleChecks() {
        long delay = 0;
        // 1000 * 60 * 60 * 8 = 28,800,000 ms, which still fits in an int before it is widened to
        // long.
        long period = 1000 * 60 * 60 * 8; // 8h [1000ms * 60s * 60min * 8h]
        // At fixed rate, each run is timed from the first one, so a delayed run is followed by
        // catch-up runs.
        timer.scheduleAtFixedRate(new ExpiringCheckTask(this), delay, period);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means no client can bind; the service runs only through startService.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.debug(LOG_TAG, "Created service...");
        timer = new Timer();
        productRepository = new ProductLoader(this);
        notifier = new ExpiringProductsNotifier(this);
        scheduleChecks();
    }

    @Override
    public void onDestroy() {
        // The Timer's thread is not a daemon, so without this cancel it would keep running checks
        // after the service is destroyed.
        timer.cancel();
        super.onDestroy();
    }
}
