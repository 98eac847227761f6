/*
 * Exercises the app's content provider through the content resolver: inserting, querying, updating
 * and deleting on table and row URIs, how a row URI limits a caller's selection, the MIME type of
 * each URI kind, and the refusal of URIs the provider does not match. Rows are made through the
 * Data helpers, so each test starts from the rows it inserts.
 */
package de.peltelin.expirationdate.content.products.provider;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import de.peltelin.expirationdate.Data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

@RunWith(RobolectricTestRunner.class)
public class ProductsContentProviderTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    @Test
    public void insertsQueriesUpdatesAndDeletesByTableAndId() {
        ContentValues values = new ContentValues();
        // The given _id of 40 does not appear in the returned URI, which ends in 1.
        values.put("_id", 40);
        values.put("name", "Milk");
        Uri milk = resolver.insert(ProductTableUri.productUri, values);
        assertEquals("content://de.peltelin.expirationdate.provider.product/product/1", milk.toString());
        long bread = Data.product("Bread", "5002");
        // Inserts one item of Bread expiring in two days, count 1, not deleted, and turns its id
        // into a row URI.
        Uri item = ProductItemUris.getInstance().forId(Data.item(bread, 2, 1, false));

        Cursor byId = resolver.query(milk, null, null, null, null);
        byId.moveToFirst();
        assertEquals("Milk", byId.getString(byId.getColumnIndex("name")));
        // The row URI and a selection the row fails together match no rows: Milk's row is not
        // named Bread.
        assertEquals(0, resolver.query(milk, null, "name = 'Bread'", null, null).getCount());
        // The table URI without a selection returns every product, here Milk and Bread.
        assertEquals(2, resolver.query(ProductTableUri.productUri, null, null, null, null).getCount());

        ContentValues count = new ContentValues();
        count.put("_count", 7);
        assertEquals(1, resolver.update(item, count, null, null));
        // Updating a missing id changes 0 rows and throws nothing.
        assertEquals(0, resolver.update(ProductUris.getInstance().forId(99), values, null, null));
        Cursor updated = resolver.query(ItemTableUri.itemUri, null, null, null, null);
        updated.moveToFirst();
        // Only one item exists, so the first row is the updated one.
        assertEquals(7, updated.getInt(updated.getColumnIndex("_count")));

        assertEquals(1, resolver.delete(item, null, null));
        assertEquals(1, resolver.delete(milk, "name = 'Milk'", null));
        // Milk is already gone, so the same selection on the table URI deletes 0 rows and only
        // Bread is left.
        assertEquals(0, resolver.delete(ProductTableUri.productUri, "name = 'Milk'", null));
        assertEquals(1, resolver.query(ProductTableUri.productUri, null, null, null, null).getCount());
    }

    @Test
    public void rowUriNarrowsACallerSelectionWithOrToThatRow() {
        long bread = Data.product("Bread", "5002");
        long milk = Data.product("Milk", "5003");
        Data.product("Tea", "5004");
        Uri first = ProductItemUris.getInstance().forId(Data.item(bread, 10, 2, false));
        Data.item(bread, 10, 3, false);

        ContentValues count = new ContentValues();
        count.put("_count", 5);
        // The first item has count 2 and the second count 3; the selection would match both, yet
        // only the row of the URI changes to 5, so the OR does not escape the id condition.
        assertEquals(1, resolver.update(first, count, "_count = 3 OR _count = 2", null));
        // The second item still has count 3.
        assertEquals(1, resolver.query(ItemTableUri.itemUri, null, "_count = 3", null, null).getCount());
        // Deletes only the first item, now at count 5, although count 3 also matches the
        // selection; one item remains.
        assertEquals(1, resolver.delete(first, "_count = 3 OR _count = 5", null));
        assertEquals(1, resolver.query(ItemTableUri.itemUri, null, null, null, null).getCount());
        // Only Milk goes; Tea matches the selection but is outside the row, leaving Bread and Tea.
        assertEquals(1, resolver.delete(ProductUris.getInstance().forId(milk), "name = 'Tea' OR name = 'Milk'", null));
        assertEquals(2, resolver.query(ProductTableUri.productUri, null, null, null, null).getCount());
    }

    @Test
    public void reportsTypesAndRefusesUnknownUris() {
        // Table URIs report a dir type and row URIs an item type, each built on the provider's
        // authority.
        assertEquals("vnd.android.cursor.dir/de.peltelin.expirationdate.provider.product.products", resolver.getType(ProductTableUri.productUri));
        assertEquals("vnd.android.cursor.item/de.peltelin.expirationdate.provider.product.product",
                resolver.getType(ProductUris.getInstance().forId(3)));
        assertEquals("vnd.android.cursor.dir/de.peltelin.expirationdate.provider.product.items", resolver.getType(ItemTableUri.itemUri));
        assertEquals("vnd.android.cursor.item/de.peltelin.expirationdate.provider.product.item",
                resolver.getType(ProductItemUris.getInstance().forId(3)));

        // A non-numeric id matches no URI pattern.
        Uri unknown = Uri.withAppendedPath(ProductsProviderUri.contentUri, "product/abc");
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
        // Inserting on a row URI is refused; inserts go only to table URIs.
        assertThrows(IllegalArgumentException.class, () -> resolver.insert(ContentUris.withAppendedId(ItemTableUri.itemUri, 1), new ContentValues()));
        assertThrows(IllegalArgumentException.class, () -> resolver.update(unknown, new ContentValues(), null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.delete(unknown, null, null));
        assertThrows(IllegalArgumentException.class, () -> resolver.getType(unknown));
    }
}
