/*
 * Checks the expiry notification end to end. The test seeds items, creates
 * RemainingDaysNotificationService, waits for the posted notification, then follows its content
 * intent into ExpiringProductsActivity. OpenCursors.watch starts just before the service is
 * created, so the zero count asserts that every cursor the service opened was closed again. A
 * second test sends the boot broadcast and checks that it starts the same service.
 */
package de.peltelin.expirationdate.services;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import de.peltelin.expirationdate.Data;
import de.peltelin.expirationdate.OpenCursors;
import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.ui.products.activities.ExpiringProductsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RemainingDaysNotificationServiceTest {

    @Test
    public void checkPostsNotificationWhoseTapListsExpiredItems() throws Exception {
        long milk = Data.product("Milk", "4001");
        // Three undeleted units expired a day ago. The deleted item's four units are left out of
        // the "3 items are expiring" text.
        Data.item(milk, -1, 3, false);
        Data.item(milk, 2, 4, true);
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);

        OpenCursors.watch();
        Robolectric.buildService(RemainingDaysNotificationService.class).create();
        Data.waitFor(() -> shadowOf(manager).getNotification(3) != null);
        assertEquals(0, OpenCursors.count());

        Notification notification = shadowOf(manager).getNotification(3);
        assertEquals("Products expiring", shadowOf(notification).getContentTitle().toString());
        assertEquals("3 items are expiring", shadowOf(notification).getContentText().toString());
        // Bread is added only after the notification exists and has four days left. The tapped
        // list must still show just the expired milk row, and the add button is hidden on this
        // screen.
        Data.item(Data.product("Bread", "5002"), 4, 2, false);
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        ExpiringProductsActivity expiring = Robolectric.buildActivity(ExpiringProductsActivity.class, tap).setup().get();
        Data.waitFor(() -> !Data.listText(expiring).isEmpty());
        assertEquals("Milk -1 day left 3\n", Data.listText(expiring));
        assertEquals(View.GONE, expiring.findViewById(R.id.fab).getVisibility());
    }

    @Test
    public void bootCompletedStartsService() {
        Application app = RuntimeEnvironment.getApplication();
        // Clearing the recorded starts first means the next started service can only come from the
        // broadcast, not from application startup.
        shadowOf(app).clearStartedServices();

        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        // The receiver runs on the main looper, so the looper must be idled before the start is
        // recorded.
        ShadowLooper.idleMainLooper();

        assertEquals(RemainingDaysNotificationService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
