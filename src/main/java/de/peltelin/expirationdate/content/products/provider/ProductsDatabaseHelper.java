package de.peltelin.expirationdate.content.products.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;
import android.util.Log;

/**
 * Provides sqLite database constructor, to be invoked by using the constructor of this helper too.
 */
public class ProductsDatabaseHelper extends SQLiteOpenHelper {

    private static final String LOG_TAG = ProductsDatabaseHelper.class.getCanonicalName();

    /**
     * Creates an helper to be used in {@link ProductsContentProvider}.
     *
     * @param context the context of the local app.
     */
    public ProductsDatabaseHelper(Context context) {
        // Database version 1: if the version number is raised, onUpgrade is called, and it
        // currently does nothing.
        super(context, "products.db", null, 1);
    }

    private void executeSql(SQLiteDatabase database, String sql) {
        Log.v(LOG_TAG, sql);
        database.execSQL(sql);
    }

    @Override
    public void onCreate(SQLiteDatabase database) {
        // name is required, while serial and image may be null.
        executeSql(database, "CREATE TABLE " + "PRODUCTS" + "(" + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL," +
                " serial TEXT, image TEXT" + ");");

        // _count defaults to 1 and deleted to 0, so inserts that omit them give a single live
        // item; product must reference an existing product row.
        executeSql(database, "CREATE TABLE " + "ITEMS" + "(" + BaseColumns._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, product INTEGER NOT NULL," +
                " add_date INTEGER NOT NULL, expire_date INTEGER NOT NULL, _count INTEGER NOT NULL DEFAULT 1, deleted INTEGER NOT NULL DEFAULT " +
                "0,  FOREIGN KEY (product) REFERENCES " + "PRODUCTS (" + BaseColumns._ID + ")" + ");");
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);

        //  enable foreign key constraints
        executeSql(db, "PRAGMA foreign_keys=ON");
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
    }
}
