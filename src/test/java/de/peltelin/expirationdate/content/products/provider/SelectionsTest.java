/*
 * Tests the selection strings built by ProductSelections and ItemSelections by passing each one
 * unchanged as the where clause of a content-resolver query and checking which rows come back.
 * names joins the product names of the matching rows in _id order, so the expected strings follow
 * the order in which the products were inserted. items only counts the matching item rows. The
 * product test covers single quotes in the searched text, letter case, and exact versus partial
 * matches. The item test covers deletion, expiry and combining selections with AND.
 */
package de.peltelin.expirationdate.content.products.provider;

import android.content.ContentResolver;
import android.database.Cursor;

import de.peltelin.expirationdate.Data;
import de.peltelin.expirationdate.content.products.models.Product;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SelectionsTest {
    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();

    private String names(String selection) {
        // Sorting by _id makes the order fixed and equal to insertion order.
        Cursor cursor = resolver.query(ProductTableUri.productUri, null, selection, null, "_id");
        StringBuilder names = new StringBuilder();
        while (cursor.moveToNext()) {
            names.append(new Product(cursor).getProductName()).append(';');
        }
        return names.toString();
    }

    private int items(String selection) {
        return resolver.query(ItemTableUri.itemUri, null, selection, null, null).getCount();
    }

    @Test
    public void productSelectionsMatchNamesAndSerialsWithQuotes() {
        Data.product("O'Brien's Jam", "12'34");
        Data.product("Milk", "4001");
        Data.product("Milky Way", "40012");
        ProductSelections selections = ProductSelections.getInstance();

        // The lower-case argument still finds "O'Brien's Jam", so nameEquals ignores case and
        // copes with the embedded single quotes.
        assertEquals("O'Brien's Jam;", names(selections.nameEquals("o'brien's jam")));
        assertEquals("Milk;", names(selections.nameEquals("milk")));
        assertEquals("Milk;Milky Way;", names(selections.nameContains("ilk")));
        assertEquals("O'Brien's Jam;", names(selections.nameContains("'s")));
        assertEquals("O'Brien's Jam;", names(selections.serialEquals("12'34")));
        // serialEquals("4001") finds Milk but not Milky Way, whose serial is 40012, so it is an
        // exact match; serialContains("001") below finds both.
        assertEquals("Milk;", names(selections.serialEquals("4001")));
        assertEquals("Milk;Milky Way;", names(selections.serialContains("001")));
    }

    @Test
    public void itemSelectionsSplitByProductDeletionAndExpiry() {
        long milk = Data.product("Milk", "4001");
        long bread = Data.product("Bread", "5002");
        // By the asserted counts, these are an undeleted milk item one day past expiry, a deleted
        // milk item with two days left, and an undeleted bread item with zero days left.
        Data.item(milk, -1, 1, false);
        Data.item(milk, 2, 1, true);
        Data.item(bread, 0, 1, false);
        ItemSelections selections = ItemSelections.getInstance();
        // productEquals takes a Product, so the milk row is read back through its id URI and
        // wrapped.
        Cursor cursor = resolver.query(ProductUris.getInstance().forId(milk), null, null, null, null);
        cursor.moveToFirst();
        Product product = new Product(cursor);

        assertEquals(2, items(selections.notDeleted()));
        // expired counts the milk item at -1 and the bread item at 0, so zero days left counts as
        // expired. Neither expired nor unexpired filters deletion, which is why unexpired counts
        // the deleted milk item.
        assertEquals(2, items(selections.expired()));
        assertEquals(1, items(selections.unexpired()));
        // Selections are plain SQL fragments that combine with " AND ". Milk has one undeleted
        // item and it is expired, so adding unexpired leaves none.
        assertEquals(1, items(selections.productEquals(product) + " AND " + selections.notDeleted()));
        assertEquals(0, items(selections.productEquals(product) + " AND " + selections.unexpired() + " AND " + selections.notDeleted()));
    }
}
