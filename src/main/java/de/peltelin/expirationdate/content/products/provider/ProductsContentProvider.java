/*
 * Serves the PRODUCTS and ITEMS tables through content URIs, using a UriMatcher to map each
 * request to a table and, when the URI ends in a numeric id, to a single row. Every operation
 * reaches the database through the helper created in onCreate. A write that changes at least one
 * row notifies the table's base URI, and query registers its cursors on that same URI, so loaders
 * reload after inserts, updates and deletes. Unknown URIs raise IllegalArgumentException, and
 * insert accepts only table URIs.
 */
package de.peltelin.expirationdate.content.products.provider;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;
import android.util.Log;

/**
 * Provides products and items which are stored in local database, by using an {@link ProductsDatabaseHelper} instance.
 * To acquire this data under the calling thread, use the {@link android.content.ContentResolver}.
 * Afterwards, you'll have to set up an cursor loader registered on your Ui-Thread.
 * To load your data asynchronously, take a look at {@link android.app.LoaderManager}
 * and {@link android.support.v4.content.CursorLoader}.
 * For data modifications, update this content provider controller over its content resolver,
 * by using {@link android.content.ContentResolver#insert(Uri, ContentValues)},
 * {@link android.content.ContentResolver#update(Uri, ContentValues, String, String[])},
 * and {@link android.content.ContentResolver#delete(Uri, String, String[])}
 */
public class ProductsContentProvider extends ContentProvider {

    /**
     * Static matcher shared by all operations; an unregistered URI yields NO_MATCH, which every
     * switch sends to its throwing default branch.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);
    /**
     * Match codes returned by URI_MATCHER; only their distinctness matters.
     */
    private static final int PRODUCT = 1, PRODUCT_ID = 3, ITEM = 5, ITEM_ID = 7;
    private static final String LOG_TAG = ProductsContentProvider.class.getCanonicalName();

    private ProductsDatabaseHelper dbHelper;

    /**
     * The patterns are added to the static matcher each time an instance is built, and # matches
     * only a numeric segment, so product/4 gives PRODUCT_ID while product gives PRODUCT. The
     * authority must equal the one in ProductsProviderUri.
     */
    public ProductsContentProvider() {
        URI_MATCHER.addURI("de.peltelin.expirationdate.provider.product", "product/#", PRODUCT_ID);
        URI_MATCHER.addURI("de.peltelin.expirationdate.provider.product", "product", PRODUCT);
        URI_MATCHER.addURI("de.peltelin.expirationdate.provider.product", "item/#", ITEM_ID);
        URI_MATCHER.addURI("de.peltelin.expirationdate.provider.product", "item", ITEM);
    }

    /**
     * Deletes from the table named by the URI and returns the number of deleted rows; a table URI
     * with a null selection deletes every row, as SQLiteDatabase.delete does. Observers are
     * notified only when the count is positive, and id URIs also notify the table URI rather than
     * the row URI.
     */
    @Override
    public int delete(final Uri uri, String selection, final String[] selectionArgs) {
        Uri notifyUri;
        String tableName;

        switch (URI_MATCHER.match(uri)) {
            case ITEM:
                notifyUri = ItemTableUri.itemUri;
                tableName = "ITEMS";
                break;
            case ITEM_ID:
                String idSelection = BaseColumns._ID + "=" + uri.getLastPathSegment();

                // A caller's selection is kept in parentheses and narrowed to the row with AND, e.g.
                // "(name LIKE 'x') AND _id=4"; an empty or null selection becomes just the id clause.
                if (!TextUtils.isEmpty(selection))
                    selection = "(" + selection + ") AND " + idSelection;
                else
                    selection = idSelection;

                notifyUri = ItemTableUri.itemUri;
                tableName = "ITEMS";
                break;
            case PRODUCT:
                notifyUri = ProductTableUri.productUri;
                tableName = "PRODUCTS";
                break;
            case PRODUCT_ID:
                String idSelection2 = BaseColumns._ID + "=" + uri.getLastPathSegment();

                if (!TextUtils.isEmpty(selection))
                    selection = "(" + selection + ") AND " + idSelection2;
                else
                    selection = idSelection2;

                notifyUri = ProductTableUri.productUri;
                tableName = "PRODUCTS";
                break;
            default:
                throw new IllegalArgumentException("delete is not supported for uri: " + uri);
        }

        int result = dbHelper.getWritableDatabase().delete(tableName, selection, selectionArgs);
        if (result > 0)
            getContext().getContentResolver().notifyChange(notifyUri, null);

        return result;
    }

    /**
     * Returns a dir MIME type for the two table URIs and an item MIME type for the two id URIs,
     * all under the provider's vendor subtype.
     */
    @Override
    public String getType(final Uri uri) {
        String mimeType;

        switch (URI_MATCHER.match(uri)) {
            case ITEM:
                mimeType = "vnd.android.cursor.dir/de.peltelin.expirationdate.provider.product.items";
                break;
            case ITEM_ID:
                mimeType = "vnd.android.cursor.item/de.peltelin.expirationdate.provider.product.item";
                break;
            case PRODUCT:
                mimeType = "vnd.android.cursor.dir/de.peltelin.expirationdate.provider.product.products";
                break;
            case PRODUCT_ID:
                mimeType = "vnd.android.cursor.item/de.peltelin.expirationdate.provider.product.product";
                break;
            default:
                throw new IllegalArgumentException("uri: " + uri + " is unknown");
        }
        return mimeType;
    }

    /**
     * Inserts one row into the table of a table URI; id URIs fall to the default branch and throw.
     */
    @Override
    public Uri insert(final Uri uri, final ContentValues values) {
        String tableName;
        Uri notifyUri;

        switch (URI_MATCHER.match(uri)) {
            case ITEM:
                tableName = "ITEMS";
                notifyUri = ItemTableUri.itemUri;
                // Dropping any caller-supplied _id lets AUTOINCREMENT assign the key, so the
                // returned URI names the row actually stored. The key is removed from the caller's
                // own ContentValues object.
                values.remove(BaseColumns._ID);
                break;
            case PRODUCT:
                tableName = "PRODUCTS";
                notifyUri = ProductTableUri.productUri;
                values.remove(BaseColumns._ID);
                break;
            default:
                throw new IllegalArgumentException("insert is not supported for uri: " + uri);
        }

        // SQLiteDatabase.insert returns -1 on failure, and AUTOINCREMENT ids start at 1, so any
        // value of 0 or less is logged and null is returned.
        long insertId = dbHelper.getWritableDatabase().insert(tableName, null, values);
        Uri resultUri = null;

        if (insertId <= 0) {
            Log.w(LOG_TAG, "couldn't insert data. uri: " + uri);
        } else {
            getContext().getContentResolver().notifyChange(notifyUri, null);
            // The new row's URI is the table URI with the id appended, for example item followed
            // by /12 for id 12.
            resultUri = ContentUris.withAppendedId(notifyUri, insertId);
        }

        return resultUri;
    }

    /**
     * Only constructs the helper; the database file is opened later, by the first
     * getReadableDatabase or getWritableDatabase call. Returning true reports that the provider
     * loaded.
     */
    @Override
    public boolean onCreate() {
        dbHelper = new ProductsDatabaseHelper(getContext());
        return true;
    }

    @Override
    public synchronized Cursor query(final Uri uri, final String[] projection, String selection, final String[] selectionArgs, final String
            sortOrder) {
        SQLiteQueryBuilder builder = new SQLiteQueryBuilder();
        Uri notifyUri;

        switch (URI_MATCHER.match(uri)) {
            // No break here: an id URI adds its _id restriction and then falls through to the
            // table case, which sets the table and the notify URI. SQLiteQueryBuilder ANDs this
            // clause with the caller's selection, so item/4 with deleted == 0 becomes (_id=4) AND
            // (deleted == 0).
            case ITEM_ID:
                builder.appendWhere(BaseColumns._ID + "=" + uri.getLastPathSegment());
            case ITEM:
                builder.setTables("ITEMS");
                notifyUri = ItemTableUri.itemUri;
                break;
            case PRODUCT_ID:
                builder.appendWhere(BaseColumns._ID + "=" + uri.getLastPathSegment());
            case PRODUCT:
                builder.setTables("PRODUCTS");
                notifyUri = ProductTableUri.productUri;
                break;
            default:
                throw new IllegalArgumentException("uri: " + uri + " is unknown");
        }

        Cursor cursor = builder.query(dbHelper.getReadableDatabase(), projection, selection, selectionArgs, null, null, sortOrder);

        if (cursor == null) {
            // For a null cursor, the SQL the builder would have run is logged and null goes back
            // to the caller.
            Log.w(LOG_TAG, "query failed. Uri: " + builder.buildQuery(projection, selection, selectionArgs, null, null, sortOrder, ""));
        } else {
            // The cursor watches the table URI, so any write on that table, including id-URI
            // writes, makes its observers reload.
            cursor.setNotificationUri(getContext().getContentResolver(), notifyUri);
        }

        return cursor;
    }

    /**
     * Handles URIs the same way delete does: table URIs use the caller's selection as given, where
     * null updates every row, and id URIs AND it with the row id.
     */
    @Override
    public int update(final Uri uri, final ContentValues values, String selection, final String[] selectionArgs) {
        String tableName;
        Uri notifyUri;

        switch (URI_MATCHER.match(uri)) {
            case ITEM:
                tableName = "ITEMS";
                notifyUri = ItemTableUri.itemUri;
                break;
            case ITEM_ID:
                String idSelection = BaseColumns._ID + "=" + uri.getLastPathSegment();

                if (!TextUtils.isEmpty(selection))
                    selection = "(" + selection + ") AND " + idSelection;
                else
                    selection = idSelection;

                tableName = "ITEMS";
                notifyUri = ItemTableUri.itemUri;
                break;
            case PRODUCT:
                tableName = "PRODUCTS";
                notifyUri = ProductTableUri.productUri;
                break;
            case PRODUCT_ID:
                String idSelection2 = BaseColumns._ID + "=" + uri.getLastPathSegment();

                if (!TextUtils.isEmpty(selection))
                    selection = "(" + selection + ") AND " + idSelection2;
                else
                    selection = idSelection2;

                tableName = "PRODUCTS";
                notifyUri = ProductTableUri.productUri;
                break;
            default:
                throw new IllegalArgumentException("update is not supported for uri: " + uri);
        }

        // The returned count drives notification; for example, setting deleted=1 on item/7 returns
        // 1 if that row exists, and otherwise returns 0 and sends no notification.
        int result = dbHelper.getWritableDatabase().update(tableName, values, selection, selectionArgs);
        if (result > 0)
            getContext().getContentResolver().notifyChange(notifyUri, null);

        return result;
    }

}
