/*
 * Covers editing and deleting an item through ProductItemEditActivity, reached by tapping the
 * first row of the product list. editFirstRow starts cursor watching only after the list is set
 * up, so later OpenCursors counts cover just the edit screen. After submit or delete, the tests
 * reread the product and item rows through their id URIs. The saved name lives on the product,
 * while the count, the expiry and the deleted flag live on the item.
 */
package de.peltelin.expirationdate.ui.products.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import de.peltelin.expirationdate.Data;
import de.peltelin.expirationdate.OpenCursors;
import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.content.products.provider.ProductItemUris;
import de.peltelin.expirationdate.content.products.provider.ProductUris;
import de.peltelin.expirationdate.ui.products.activities.ProductItemEditActivity;
import de.peltelin.expirationdate.ui.products.activities.ProductsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductEditFragmentTest {

    /** Opens the edit screen by tapping the first row of the list. */
    private static Activity editFirstRow() throws Exception {
        ProductsListActivity list = Robolectric.setupActivity(ProductsListActivity.class);
        // Rows are not present right after setup, so the helper waits for list text before
        // tapping.
        Data.waitFor(() -> !Data.listText(list).isEmpty());
        ((ViewGroup) ((ViewGroup) list.findViewById(R.id.recycler_view)).getChildAt(0)).getChildAt(0).performClick();
        // The row tap starts the edit screen, and its intent is reused to build that activity for
        // the tapped item.
        Intent edit = shadowOf(list).getNextStartedActivity();
        OpenCursors.watch();
        return Robolectric.buildActivity(ProductItemEditActivity.class, edit).setup().get();
    }

    @Test
    public void savesNameExpiryDateAndCountKeptAtLeastOne() throws Exception {
        long milk = Data.product("Milk", "4001");
        long item = Data.item(milk, 3, 2, false);
        Activity edit = editFirstRow();
        // Loading the item into the form must close every cursor it opened.
        assertEquals(0, OpenCursors.count());
        EditText name = (EditText) edit.findViewById(R.id.name);
        assertEquals("Milk", name.getText().toString());
        assertEquals("4001", ((TextView) edit.findViewById(R.id.serial)).getText().toString());
        assertEquals("2", ((TextView) edit.findViewById(R.id.count)).getText().toString());

        name.setText("Oat milk");
        // Two minuses from 2 stop at 1, then two pluses reach 3, the count asserted after saving.
        edit.findViewById(R.id.count_minus).performClick();
        edit.findViewById(R.id.count_minus).performClick();
        assertEquals("1", ((TextView) edit.findViewById(R.id.count)).getText().toString());
        edit.findViewById(R.id.count_plus).performClick();
        edit.findViewById(R.id.count_plus).performClick();
        Data.pickDate(edit.findViewById(R.id.expiration_date_calendar), 2031, Calendar.MARCH, 9);
        edit.findViewById(R.id.submit).performClick();

        assertEquals("Product saved", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        Cursor product = edit.getContentResolver().query(ProductUris.getInstance().forId(milk), null, null, null, null);
        product.moveToFirst();
        // The new name is saved on the product row, read back through ProductUris rather than
        // through the item.
        assertEquals("Oat milk", product.getString(product.getColumnIndex("name")));
        Cursor saved = edit.getContentResolver().query(ProductItemUris.getInstance().forId(item), null, null, null, null);
        saved.moveToFirst();
        assertEquals(3, saved.getInt(saved.getColumnIndex("_count")));
        Calendar expire = Calendar.getInstance();
        expire.setTimeInMillis(saved.getLong(saved.getColumnIndex("expire_date")));
        assertEquals(2031, expire.get(Calendar.YEAR));
        assertEquals(Calendar.MARCH, expire.get(Calendar.MONTH));
    }

    @Test
    public void unknownItemClosesScreen() {
        Activity edit = Robolectric.buildActivity(ProductItemEditActivity.class,
                ProductItemEditActivity.newIntent(Robolectric.setupActivity(ProductsListActivity.class), 99)).setup().get();

        assertEquals("Product not found", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
    }

    @Test
    public void deleteMarksItemDeletedAndItLeavesList() throws Exception {
        long milk = Data.product("Milk", "4001");
        long item = Data.item(milk, 3, 2, false);
        Data.item(milk, 5, 1, false);
        // The tapped first row is the three-day item: after deleting it, only the five-day item
        // remains in the list.
        Activity edit = editFirstRow();

        edit.findViewById(R.id.delete).performClick();

        assertEquals("Product deleted", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        Cursor deleted = edit.getContentResolver().query(ProductItemUris.getInstance().forId(item), null, null, null, null);
        deleted.moveToFirst();
        // Delete only sets the flag, so the row can still be read by id.
        assertEquals(1, deleted.getInt(deleted.getColumnIndex("deleted")));
        ProductsListActivity list = Robolectric.setupActivity(ProductsListActivity.class);
        Data.waitFor(() -> !Data.listText(list).isEmpty());
        assertEquals("Milk 5 days left 1\n", Data.listText(list));
    }
}
