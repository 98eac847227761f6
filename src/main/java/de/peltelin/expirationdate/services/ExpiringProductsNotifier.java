/*
 * Posts a single notification whose text sums the quantities of the given items. Tapping it
 * launches ExpiringProductsActivity, and auto-cancel then removes the notification.
 */
package de.peltelin.expirationdate.services;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.NotificationCompat;

import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.content.products.models.ProductItem;
import de.peltelin.expirationdate.ui.products.activities.ExpiringProductsActivity;

import java.util.Collection;

/**
 * Creates a system notification showing how many product items are expiring.
 * Tapping on the notification opens an app view, showing all expiring items.
 */
public class ExpiringProductsNotifier {

    private final Context context;

    public ExpiringProductsNotifier(Context context) {
        this.context = context;
    }

    public void showExpiringNotification(Collection<ProductItem> expiringProducts) {
        Intent notificationIntent = ExpiringProductsActivity.newIntent(context);
        // NEW_TASK is needed because the activity is started from a non-activity context, such as
        // the service that owns this notifier.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 1 with flags 0 makes repeated calls reuse a matching PendingIntent that
        // already exists.
        PendingIntent mainActionIntent = PendingIntent.getActivity(context, 1, notificationIntent, 0);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Resources res = context.getResources();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        int expiring = 0;

        // The count adds up quantities rather than counting items, so two items with quantities 3
        // and 2 give 5; an empty collection gives 0.
        for (ProductItem item : expiringProducts) {
            expiring += item.getQuantity();
        }

        String title = res.getString(R.string.notification_products_expiring_title);
        // The same count selects the plural forms of both the noun and the verb resources, so a
        // count of 1 and a count of 5 produce different wording under the locale's plural rules.
        String text = res.getString(R.string.notification_products_expiring_message, expiring, res.getQuantityString(R.plurals.item, expiring),
                res.getQuantityString(R.plurals.is, expiring));

        Bitmap largeIcon = BitmapFactory.decodeResource(res, R.mipmap.ic_launcher);

        builder.setContentIntent(mainActionIntent).setAutoCancel(true).setSmallIcon(R.drawable.ic_notifications_none_black_48dp).setLargeIcon(largeIcon).setContentTitle(title).setContentText(text);
        // The id is always 3, so each new call replaces a notification that is still shown instead
        // of adding a second one.
        notificationManager.notify(3, builder.build());
    }
}
