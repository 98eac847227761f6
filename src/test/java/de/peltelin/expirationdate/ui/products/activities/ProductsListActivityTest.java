/*
 * Drives ProductsListActivity through its startup side effects, its list of undeleted items, its
 * interstitial ad timing and its long-press context menu. The ad test swaps private fields by
 * reflection: the static lastAdTime, and the instance interstitialAd. interstitialAd is replaced
 * by CountingAd after create but before start and resume, so every load request passes through it.
 * The static ExpirationDateApplication.adsShown is shared by all tests in the process, so
 * showAdsAgain resets it after each one. Context-menu changes are checked both in the rendered
 * list and in the item row read back through ProductItemUris.
 */
package de.peltelin.expirationdate.ui.products.activities;

import android.app.AlertDialog;
import android.app.Application;
import android.database.Cursor;
import android.preference.PreferenceManager;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import de.peltelin.expirationdate.Data;
import de.peltelin.expirationdate.ExpirationDateApplication;
import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.content.products.provider.ProductItemUris;
import de.peltelin.expirationdate.services.RemainingDaysNotificationService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductsListActivityTest {

    @After
    public void showAdsAgain() {
        ExpirationDateApplication.adsShown = false;
    }

    @Test
    public void startsAppAndListsItemsThatAreNotDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The stored minimum delay between ads defaults to 3600000 ms, which is one hour.
        // Application startup has already started the notification service.
        assertEquals(3600000L, PreferenceManager.getDefaultSharedPreferences(app).getLong("ads_min_delay", 0));
        assertEquals(RemainingDaysNotificationService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        long milk = Data.product("Milk", "4001");
        Data.item(milk, 3, 2, false);
        // The deleted item with five days left is kept out of the list, leaving only the undeleted
        // one.
        Data.item(milk, 5, 1, true);

        ProductsListActivity activity = Robolectric.setupActivity(ProductsListActivity.class);
        Data.waitFor(() -> !Data.listText(activity).isEmpty());
        assertEquals("Milk 3 days left 2\n", Data.listText(activity));
    }

    @Test
    public void asksForAdOnResumeOncePerStoredDelay() throws Exception {
        Field lastAdTime = ProductsListActivity.class.getDeclaredField("lastAdTime");
        lastAdTime.setAccessible(true);
        // The field is static, hence the null target. It is set before create so the first resume
        // starts from a known value.
        lastAdTime.set(null, -1L);
        ActivityController<ProductsListActivity> controller = Robolectric.buildActivity(ProductsListActivity.class).create();
        CountingAd ad = new CountingAd(controller.get());
        Field interstitialAd = ProductsListActivity.class.getDeclaredField("interstitialAd");
        interstitialAd.setAccessible(true);
        interstitialAd.set(controller.get(), ad);

        // The first resume asks for one ad. The immediate pause and resume falls within the
        // one-hour delay, so the count stays at 1.
        controller.start().resume();
        ShadowLooper.idleMainLooper();
        controller.pause().resume();
        assertEquals(1, ad.loads);

        // two hours later
        lastAdTime.set(null, System.currentTimeMillis() - 2 * 3600000L);
        // Moving lastAdTime two hours back exceeds the one-hour delay, so this resume loads a
        // second ad.
        controller.pause().resume();
        assertEquals(2, ad.loads);

        // With adsShown true, a freshly set up activity leaves interstitialAd null, so no ad
        // object is created.
        ExpirationDateApplication.adsShown = true;
        assertNull(interstitialAd.get(Robolectric.setupActivity(ProductsListActivity.class)));
    }

    @Test
    public void contextMenuChangesCountAndRemovesAtZero() throws Exception {
        long milk = Data.product("Milk", "4001");
        // first has one unit expiring in a day and second has five units in two days. first is the
        // top row, so each menu action below hits it until it leaves the list.
        long first = Data.item(milk, 1, 1, false);
        long second = Data.item(milk, 2, 5, false);
        ProductsListActivity activity = Robolectric.setupActivity(ProductsListActivity.class);

        chooseFromContextMenu(activity, R.id.action_increase, "Milk 1 day left 2\nMilk 2 days left 5\n");
        assertEquals(2, count(activity, first));
        // Decreasing from 1 shows no zero row. The item drops out of the list and its row stays in
        // the table with deleted set to 1.
        chooseFromContextMenu(activity, R.id.action_decrease, "Milk 1 day left 1\nMilk 2 days left 5\n");
        chooseFromContextMenu(activity, R.id.action_decrease, "Milk 2 days left 5\n");
        assertEquals(1, deleted(activity, first));

        // With first gone, the top row is second. remove hides it despite its count of five and
        // also marks it deleted.
        chooseFromContextMenu(activity, R.id.action_remove, "");
        assertEquals(1, deleted(activity, second));
    }

    /**
     * Long-presses the first row, picks the entry of the context menu that opens and waits for the
     * list to show the change.
     */
    private static void chooseFromContextMenu(ProductsListActivity activity, int itemId, String listAfter) throws Exception {
        Data.waitFor(() -> !Data.listText(activity).isEmpty());
        // The recycler's first child is itself a group, and that group's first child receives the
        // long press.
        ViewGroup rows = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.recycler_view)).getChildAt(0);
        rows.getChildAt(0).performLongClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog position follows the menu order: increase is 0, decrease is 1, and any other
        // id is 2, which this test uses for remove.
        int index = itemId == R.id.action_increase ? 0 : itemId == R.id.action_decrease ? 1 : 2;
        shadowOf(menu).clickOnItem(index);
        // Waiting for the exact list text, not just any change, ensures the update was written and
        // reloaded before the caller's next assertion.
        Data.waitFor(() -> Data.listText(activity).equals(listAfter));
    }

    private static int count(ProductsListActivity activity, long itemId) {
        return column(activity, itemId, "_count");
    }

    private static int deleted(ProductsListActivity activity, long itemId) {
        return column(activity, itemId, "deleted");
    }

    /**
     * Reads one integer column of an item through its id URI, which still returns rows marked
     * deleted.
     */
    private static int column(ProductsListActivity activity, long itemId, String column) {
        Cursor cursor = activity.getContentResolver().query(ProductItemUris.getInstance().forId(itemId), null, null, null, null);
        cursor.moveToFirst();
        return cursor.getInt(cursor.getColumnIndex(column));
    }

    /** An interstitial ad that counts the loads asked of it. */
    private static final class CountingAd extends InterstitialAd {
        int loads;

        CountingAd(ProductsListActivity activity) {
            super(activity);
        }

        @Override
        public void loadAd(AdRequest request) {
            loads++;
            super.loadAd(request);
        }
    }
}
