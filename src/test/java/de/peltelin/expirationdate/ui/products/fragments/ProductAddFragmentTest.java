/*
 * Exercises the add screen hosted by ProductItemAddActivity: form entry and validation, the count
 * stepper, state kept across recreation, the barcode scan hand-off and the camera photo. Each test
 * drives the views directly, then reads the products and items tables through the content resolver
 * to see what submit stored. Other apps are not run: the test captures the intent the activity
 * started for a result and delivers a reply with receiveResult. Toasts are read with ShadowToast,
 * and OpenCursors counts cursors left open by the scan lookup.
 */
package de.peltelin.expirationdate.ui.products.fragments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import de.peltelin.expirationdate.Data;
import de.peltelin.expirationdate.MediaScan;
import de.peltelin.expirationdate.OpenCursors;
import de.peltelin.expirationdate.R;
import de.peltelin.expirationdate.content.products.provider.ItemTableUri;
import de.peltelin.expirationdate.content.products.provider.ProductTableUri;
import de.peltelin.expirationdate.ui.products.activities.ProductItemAddActivity;
import de.peltelin.expirationdate.ui.products.activities.ProductsListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProductAddFragmentTest {

    @Test
    public void addsItemThatTheListShows() throws Exception {
        ProductsListActivity list = Robolectric.setupActivity(ProductsListActivity.class);
        // The floating button only starts the add screen, so its intent is taken from the shadow
        // and used to build the activity.
        list.findViewById(R.id.fab).performClick();
        Intent addIntent = shadowOf(list).getNextStartedActivity();
        Activity add = Robolectric.buildActivity(ProductItemAddActivity.class, addIntent).setup().get();

        ((EditText) add.findViewById(R.id.name)).setText("Butter");
        ((EditText) add.findViewById(R.id.serial)).setText("123");
        // The count starts at 1, so two pluses give 3 and one minus gives 2, the value asserted on
        // the stored item.
        add.findViewById(R.id.count_plus).performClick();
        add.findViewById(R.id.count_plus).performClick();
        add.findViewById(R.id.count_minus).performClick();
        // Only the year and day of month of the picked date are checked below.
        Data.pickDate(add.findViewById(R.id.expiration_date_calendar), 2030, Calendar.JANUARY, 15);
        add.findViewById(R.id.submit).performClick();

        assertEquals("Product added", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        Cursor item = add.getContentResolver().query(ItemTableUri.itemUri, null, null, null, null);
        assertTrue(item.moveToFirst());
        assertEquals(2, item.getInt(item.getColumnIndex("_count")));
        Calendar expire = Calendar.getInstance();
        // The expiry is stored as epoch milliseconds and read back through a Calendar in the
        // default time zone.
        expire.setTimeInMillis(item.getLong(item.getColumnIndex("expire_date")));
        assertEquals(2030, expire.get(Calendar.YEAR));
        assertEquals(15, expire.get(Calendar.DAY_OF_MONTH));

        ProductsListActivity shown = Robolectric.setupActivity(ProductsListActivity.class);
        // A fresh list screen must show the added product, the only one stored.
        Data.waitFor(() -> Data.listText(shown).startsWith("Butter"));
    }

    @Test
    public void requiresNameAndKeepsCountAtLeastOne() {
        Activity add = Robolectric.setupActivity(ProductItemAddActivity.class);
        // Minus at the initial count of 1 leaves it at 1, so the count never drops below one.
        add.findViewById(R.id.count_minus).performClick();
        assertEquals("1", ((TextView) add.findViewById(R.id.count)).getText().toString());

        add.findViewById(R.id.submit).performClick();

        assertEquals("This field is required", ((EditText) add.findViewById(R.id.name)).getError().toString());
        assertFalse(add.isFinishing());
        // Failed validation keeps the screen open and writes no product row.
        assertEquals(0, add.getContentResolver().query(ProductTableUri.productUri, null, null, null, null).getCount());
    }

    @Test
    public void keepsEnteredCountWhenRecreatedAndUpArrowGoesBack() {
        ActivityController<ProductItemAddActivity> controller = Robolectric.buildActivity(ProductItemAddActivity.class).setup();
        controller.get().findViewById(R.id.count_plus).performClick();

        // recreate destroys and rebuilds the activity. A single container child shows the fragment
        // was restored, not added a second time, and the stepped count of 2 survived.
        Activity add = controller.recreate().get();

        assertEquals(1, ((ViewGroup) add.findViewById(R.id.container)).getChildCount());
        assertEquals("2", ((TextView) add.findViewById(R.id.count)).getText().toString());
        // android.R.id.home is the action bar's up arrow, and handling it finishes the screen.
        shadowOf(add).clickMenuItem(android.R.id.home);
        assertTrue(add.isFinishing());
    }

    @Test
    public void scanOfKnownSerialLoadsProductAndRenamesWhenChecked() throws Exception {
        long cheese = Data.product("Cheese", "777");
        Activity add = Robolectric.setupActivity(ProductItemAddActivity.class);
        EditText name = (EditText) add.findViewById(R.id.name);

        // Scanning starts the zxing SCAN action for a result, and the reply carries the code in
        // the SCAN_RESULT extra.
        add.findViewById(R.id.scan).performClick();
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals("com.google.zxing.client.android.SCAN", scan.getAction());
        // Watching starts just before the result, so the zero count covers only cursors opened by
        // the serial lookup.
        OpenCursors.watch();
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "777"));
        assertEquals(0, OpenCursors.count());

        assertEquals("Cheese", name.getText().toString());
        // A known serial fills in its product's name and locks the field. The check_name box then
        // appears so renaming can be chosen.
        assertFalse(name.isEnabled());
        CheckBox rename = (CheckBox) add.findViewById(R.id.check_name);
        assertEquals(View.VISIBLE, rename.getVisibility());
        rename.setChecked(true);
        name.setText("Gouda");
        // Afterwards there is still one product row, renamed to Gouda, and the new item points at
        // the existing cheese id. A scanned product is therefore updated, not duplicated.
        add.findViewById(R.id.submit).performClick();

        Cursor product = add.getContentResolver().query(ProductTableUri.productUri, null, null, null, null);
        assertEquals(1, product.getCount());
        product.moveToFirst();
        assertEquals("Gouda", product.getString(product.getColumnIndex("name")));
        Cursor item = add.getContentResolver().query(ItemTableUri.itemUri, null, null, null, null);
        item.moveToFirst();
        assertEquals(cheese, item.getLong(item.getColumnIndex("product")));
    }

    @Test
    public void emptyScanShowsError() {
        Activity add = Robolectric.setupActivity(ProductItemAddActivity.class);
        add.findViewById(R.id.scan).performClick();
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        // A cancelled result with no data intent is reported as nothing scanned.
        shadowOf(add).receiveResult(scan, Activity.RESULT_CANCELED, null);

        assertEquals("Nothing was scanned", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void photoIsShownAndItsPathStoredWithProduct() throws Exception {
        MediaScan.register();
        Activity add = Robolectric.setupActivity(ProductItemAddActivity.class);
        shadowOf(add).clickMenuItem(R.id.action_photo);
        Intent camera = shadowOf(add).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The activity chooses the output file itself and passes it as EXTRA_OUTPUT. The test
        // writes the launcher icon to that path in place of a camera.
        String path = ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath();
        try (InputStream picture = add.getResources().openRawResource(R.mipmap.ic_launcher)) {
            Files.copy(picture, Paths.get(path), StandardCopyOption.REPLACE_EXISTING);
        }
        // The result has no data intent, so the activity must load the picture from the path it
        // chose earlier.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);

        ImageView image = (ImageView) add.findViewById(R.id.image);
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNotNull(((BitmapDrawable) image.getDrawable()).getBitmap());
        ((EditText) add.findViewById(R.id.name)).setText("Jam");
        add.findViewById(R.id.submit).performClick();

        Cursor product = add.getContentResolver().query(ProductTableUri.productUri, null, null, null, null);
        product.moveToFirst();
        // The product row keeps the file path, not the image bytes.
        assertEquals(path, product.getString(product.getColumnIndex("image")));
    }
}
