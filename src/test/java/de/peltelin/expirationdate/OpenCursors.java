/*
 * Subclass of the app's provider that records each cursor its query returns in a static list. A
 * test calls watch before acting, which empties the list and registers this provider for the app's
 * authority, and count afterwards to see how many of those cursors are still open.
 */
package de.peltelin.expirationdate;

import android.database.Cursor;
import android.net.Uri;

import de.peltelin.expirationdate.content.products.provider.ProductsContentProvider;
import de.peltelin.expirationdate.content.products.provider.ProductsProviderUri;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's content provider, registered in its place, keeping the cursors that it hands out so a
 * test can count those that nobody closed.
 */
public class OpenCursors extends ProductsContentProvider {
    private static final List<Cursor> cursors = new ArrayList<>();

    public static synchronized void watch() {
        // Clearing first keeps cursors from earlier tests out of the count.
        cursors.clear();
        Robolectric.buildContentProvider(OpenCursors.class).create(ProductsProviderUri.contentUri.getAuthority());
    }

    public static synchronized int count() {
        int open = 0;
        for (Cursor cursor : cursors) {
            // Cursors closed by their users are skipped; each unclosed one adds one.
            if (!cursor.isClosed())
                open++;
        }
        return open;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
        // The list is static, so it is guarded by the class lock, the same one the static methods
        // hold, not by this instance's lock.
        synchronized (OpenCursors.class) {
            cursors.add(cursor);
        }
        return cursor;
    }
}
