/*
 * Checks that ProductItem counts days remaining in whole calendar days rather than 24-hour spans,
 * and that ProductItemComparator orders items by that count only.
 */
package de.peltelin.expirationdate.content.products.models;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ProductItemTest {

    /** An item expiring the given number of days from today, at the given time of day. */
    private static ProductItem expiring(int days, int hour, int minute) {
        // Only date, hour and minute are changed; seconds and milliseconds keep the current time's
        // values.
        Calendar expire = Calendar.getInstance();
        expire.add(Calendar.DAY_OF_MONTH, days);
        expire.set(Calendar.HOUR_OF_DAY, hour);
        expire.set(Calendar.MINUTE, minute);
        ProductItem item = new ProductItem();
        item.setExpireDate(expire);
        return item;
    }

    @Test
    public void daysRemainingCountCalendarDaysAroundMidnight() {
        assertEquals(0, expiring(0, 0, 0).getDaysRemaining());
        // 23:59 today still counts 0, so part of a day is not rounded up.
        assertEquals(0, expiring(0, 23, 59).getDaysRemaining());
        assertEquals(1, expiring(1, 0, 0).getDaysRemaining());
        // 23:59 yesterday counts -1, though it is less than a day ago.
        assertEquals(-1, expiring(-1, 23, 59).getDaysRemaining());
    }

    @Test
    public void comparatorOrdersByDaysRemainingOnly() {
        ProductItemComparator comparator = new ProductItemComparator();

        assertTrue(comparator.compare(expiring(0, 23, 59), expiring(1, 0, 0)) < 0);
        assertTrue(comparator.compare(expiring(3, 0, 0), expiring(-2, 12, 0)) > 0);
        // Two times on the same day compare equal, so the time of day never breaks ties.
        assertEquals(0, comparator.compare(expiring(2, 0, 0), expiring(2, 23, 59)));
    }
}
