/*
 * Tests SearchActivity's search form and its results view. search fills both inputs, presses
 * search and advances the main looper by one second so work posted within that time has run.
 * backToInputs uses the results view's button to bring the form back. Results are read with
 * Data.listText, and the form is hidden while results are shown. The validation test shows that
 * exactly one of name and serial must be filled.
 */
package de.peltelin.expirationdate.ui.search.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import de.peltelin.expirationdate.Data;
import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.ui.products.activities.ProductsListActivity;
import de.peltelin.expirationdate.ui.search.activities.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {

    private static void search(Activity activity, String name, String serial) {
        View inputs = activity.findViewById(R.id.input_wrapper);
        ((EditText) inputs.findViewById(R.id.name)).setText(name);
        ((EditText) inputs.findViewById(R.id.serial)).setText(serial);
        activity.findViewById(R.id.search).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** The search button of the results view brings the inputs back. */
    private static void backToInputs(Activity activity) {
        activity.findViewById(R.id.fab).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.input_wrapper).getVisibility());
    }

    @Test
    public void findsByNameOrSerialSortedByDaysLeft() {
        long milk = Data.product("Milk", "4001");
        // Milk has items at three and minus two days, and bread has one at one day. Only milk
        // matches "mil".
        Data.item(milk, 3, 1, false);
        Data.item(milk, -2, 4, false);
        long bread = Data.product("Bread", "5002");
        Data.item(bread, 1, 1, false);
        ProductsListActivity list = Robolectric.setupActivity(ProductsListActivity.class);
        shadowOf(list).clickMenuItem(R.id.action_search);
        Intent open = shadowOf(list).getNextStartedActivity();
        Activity activity = Robolectric.buildActivity(SearchActivity.class, open).setup().get();

        search(activity, "mil", "");
        assertEquals(View.GONE, activity.findViewById(R.id.input_wrapper).getVisibility());
        // The partial, case-insensitive name match returns both milk items, ordered by days left
        // ascending: -2 before 3.
        assertEquals("Milk -2 days left 4\nMilk 3 days left 1\n", Data.listText(activity));

        backToInputs(activity);
        ((CompoundButton) activity.findViewById(R.id.not_expired)).setChecked(true);
        search(activity, "mil", "");
        assertEquals("Milk 3 days left 1\n", Data.listText(activity));

        backToInputs(activity);
        // Serial search is partial too: "500" finds bread's serial 5002.
        search(activity, "", "500");
        assertEquals("Bread 1 day left 1\n", Data.listText(activity));
    }

    @Test
    public void needsExactlyOneOfNameAndSerial() {
        Activity activity = Robolectric.setupActivity(SearchActivity.class);
        EditText name = (EditText) activity.findViewById(R.id.name);
        EditText serial = (EditText) activity.findViewById(R.id.serial);

        // With both fields empty, each one is flagged as required.
        search(activity, "", "");
        assertEquals("This field is required", name.getError().toString());
        assertEquals("This field is required", serial.getError().toString());

        // Filling both is also refused, with the either-or message on both fields, and the form
        // stays visible.
        search(activity, "Milk", "4001");
        assertEquals("Fill in either name or serial number", name.getError().toString());
        assertEquals("Fill in either name or serial number", serial.getError().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.input_wrapper).getVisibility());

        search(activity, "Milk", "");
        // A valid search clears the error on the name field.
        assertNull(name.getError());
    }

    @Test
    public void scanFillsSerial() {
        Activity activity = Robolectric.setupActivity(SearchActivity.class);
        activity.findViewById(R.id.scan).performClick();
        Intent scan = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The scanned code lands in the serial field.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "4001"));

        assertEquals("4001", ((EditText) activity.findViewById(R.id.serial)).getText().toString());
    }
}
