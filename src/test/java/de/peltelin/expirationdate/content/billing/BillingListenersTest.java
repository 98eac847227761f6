/*
 * Feeds billing results straight into the setup and inventory listeners and checks what reaches
 * the manager's callback and the last toast. The callback records each call as text, so every test
 * compares the exact order of loading and loaded events; the last test checks that nothing reaches
 * the callback once the manager is disposed.
 */
package de.peltelin.expirationdate.content.billing;

import android.app.Application;

import com.android.vending.billing.InAppBillingService;

import de.peltelin.expirationdate.utils.BillingResult;
import de.peltelin.expirationdate.utils.IabHelper;
import de.peltelin.expirationdate.utils.Inventory;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class BillingListenersTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> calls = new ArrayList<>();
    /**
     * Each entry reads like loaded false true: success first, then whether an inventory was
     * passed.
     */
    private final BillingManager manager = new BillingManager(app, new BillingCallback() {
        @Override
        public void onInventoryLoaded(boolean success, Inventory inventory) {
            calls.add("loaded " + success + " " + (inventory != null));
        }

        @Override
        public void onLoadingChanged(boolean loading) {
            calls.add("loading " + loading);
        }
    });

    /**
     * Resets the billing service's shared state after each test, so purchases made in one test do
     * not carry into the next.
     */
    @After
    public void unpaidStore() {
        InAppBillingService.reset();
    }

    @Test
    public void failedSetupEndsLoadingWithoutInventory() {
        new SetupListener(manager).onIabSetupFinished(new BillingResult(3, "Billing unavailable"));

        // The toast joins a fixed prefix with the result's text, message then the code in
        // parentheses, as in Billing unavailable (response: 3).
        assertEquals("Problem setting up in-app billing: Billing unavailable (response: 3)", ShadowToast.getTextOfLatestToast());
        // A failed setup turns loading on and off and then reports failure with no inventory.
        assertEquals(Arrays.asList("loading true", "loading false", "loaded false false"), calls);
    }

    @Test
    public void failedInventoryQueryEndsWithoutSuccess() {
        // The listener runs with a helper in place, as it would after setup.
        manager.helper = new IabHelper(app, "key");

        new InventoryListener(manager).onQueryInventoryFinished(new BillingResult(6, "Error refreshing inventory"), new Inventory());

        assertEquals("Failed to query inventory: Error refreshing inventory (response: 6)", ShadowToast.getTextOfLatestToast());
        // A failed query ends loading and still passes the inventory on, so success is false while
        // the second flag is true.
        assertEquals(Arrays.asList("loading false", "loaded false true"), calls);
    }

    @Test
    public void resultsArrivingAfterDisposeAreDropped() {
        manager.helper = new IabHelper(app, "key");
        // dispose comes before any result, so every later listener call must leave the callback
        // untouched, as the empty list checks.
        manager.dispose();

        new SetupListener(manager).onIabSetupFinished(new BillingResult(0, "OK"));
        new SetupListener(manager).onIabSetupFinished(new BillingResult(3, "Billing unavailable"));
        new InventoryListener(manager).onQueryInventoryFinished(new BillingResult(0, "OK"), new Inventory());

        assertEquals(Arrays.asList(), calls);
    }
}
