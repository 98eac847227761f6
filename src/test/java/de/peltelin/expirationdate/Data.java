package de.peltelin.expirationdate;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.peltelin.expirationdate.content.products.provider.ItemTableUri;
import de.peltelin.expirationdate.content.products.provider.ProductTableUri;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Calendar;
import java.util.concurrent.Callable;

/**
 * Test data written through the app's content provider, and waiting for the main thread.
 */
public final class Data {
    private Data() {
    }

    public static long product(String name, String serial) {
        ContentValues values = new ContentValues();
        // Keys must match the provider's column names.
        values.put("name", name);
        values.put("serial", serial);
        return insert(ProductTableUri.productUri, values);
    }

    /** An item of the product expiring in the given number of days. */
    public static long item(long productId, int daysLeft, int count, boolean deleted) {
        Calendar expire = Calendar.getInstance();
        // Counted from now at the same time of day, e.g. 3 is three days ahead. Negative values
        // give past dates.
        expire.add(Calendar.DAY_OF_MONTH, daysLeft);
        ContentValues values = new ContentValues();
        values.put("product", productId);
        values.put("add_date", System.currentTimeMillis());
        values.put("expire_date", expire.getTimeInMillis());
        values.put("_count", count);
        // The flag is stored as 1 or 0.
        values.put("deleted", deleted ? 1 : 0);
        return insert(ItemTableUri.itemUri, values);
    }

    private static long insert(Uri uri, ContentValues values) {
        // parseId reads the last path segment of the returned URI. A null URI from the provider
        // fails here.
        return ContentUris.parseId(RuntimeEnvironment.getApplication().getContentResolver().insert(uri, values));
    }

    /** The rows of the activity's list, one line each, of its texts joined by spaces. */
    public static String listText(Activity activity) {
        // Reads the recycler's first child as the group of rows. Each child of a row must be a
        // TextView, or the cast fails.
        ViewGroup rows = (ViewGroup) ((RecyclerView) activity.findViewById(R.id.recycler_view)).getChildAt(0);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < rows.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(i);
            for (int j = 0; j < row.getChildCount(); j++) {
                text.append(j == 0 ? "" : " ").append(((TextView) row.getChildAt(j)).getText());
            }
            text.append('\n');
        }
        return text.toString();
    }

    /** Clicks the date button and picks the date in the dialog that opens. */
    public static void pickDate(View dateButton, int year, int month, int day) throws Exception {
        dateButton.performClick();
        // The dialog is shown through the main looper, so it may not exist right after the click.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(year, month, day);
        // The positive button hands the date on; idling then runs whatever that posted.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Runs the main thread until the condition holds, failing after a few seconds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // 500 tries with a 10 ms sleep each, so about five seconds plus the idling time.
        for (int i = 0; i < 500; i++) {
            ShadowLooper.idleMainLooper();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("condition not reached");
    }
}
