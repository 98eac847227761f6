/*
 * Holds one product row (id, name, serial number, image path) and converts it between a cursor
 * row, ContentValues for inserts, and a Parcel. The column names in the cursor constructor and in
 * toContentValues must match each other and the provider's table. Products order by name, while
 * equality and hashing use id, name and serial but leave out the image path.
 */
package de.peltelin.expirationdate.content.products.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;
import android.text.TextUtils;

import de.peltelin.expirationdate.content.products.provider.ProductTableUri;

public class Product implements Parcelable, Comparable<Product>, ProductTableUri {
    private long productId;
    private String productName;
    private String serialNumber;
    private String imagePath;

    public Product() {

    }

    public Product(Cursor cursor) {
        // Column indexes are looked up by name, so the cursor may list its columns in any order,
        // but it must already be positioned on the row to read.
        this.productId = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
        this.productName = cursor.getString(cursor.getColumnIndex("name"));
        this.serialNumber = cursor.getString(cursor.getColumnIndex("serial"));
        this.imagePath = cursor.getString(cursor.getColumnIndex("image"));
    }

    /**
     * Reads fields in the exact order writeToParcel writes them: id, name, serial, image path.
     * Changing one side without the other scrambles the fields.
     */
    public Product(Parcel in) {
        this.productId = in.readLong();
        this.productName = in.readString();
        this.serialNumber = in.readString();
        this.imagePath = in.readString();
    }

    public int compareByName(Product anotherProduct) {
        // Plain String comparison, so ordering is case-sensitive; both names must be non-null.
        return this.productName.compareTo(anotherProduct.productName);
    }

    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        // The id is always included, so a Product built with the no-argument constructor carries 0
        // here.
        contentValues.put(BaseColumns._ID, productId);
        contentValues.put("name", productName);
        contentValues.put("serial", serialNumber);
        contentValues.put("image", imagePath);

        return contentValues;
    }

    public void insert(Context context) {
        context.getContentResolver().insert(productUri, toContentValues());
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    @Override
    public long getId() {
        return productId;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getProductName() {
        return productName;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    @Override
    public int compareTo(Product o) {
        return compareByName(o);
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Bitmap decodeImage() {
        // Stays null when the path is null or empty; BitmapFactory also returns null when the file
        // cannot be decoded.
        Bitmap bitmap = null;

        if (!TextUtils.isEmpty(imagePath)) {

            BitmapFactory.Options options = new BitmapFactory.Options();
            // A sample size of 8 keeps every eighth pixel in each direction, so a 4000 by 3000
            // photo decodes to 500 by 375, a sixty-fourth of the memory.
            options.inSampleSize = 8;
            bitmap = BitmapFactory.decodeFile(imagePath, options);
        }

        return bitmap;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Product product = (Product) o;

        if (productId != product.productId) return false;
        if (productName != null ? !productName.equals(product.productName) : product.productName != null)
            return false;
        return serialNumber != null ? serialNumber.equals(product.serialNumber) : product.serialNumber == null;

    }

    @Override
    public int hashCode() {
        int result = (int) (productId ^ (productId >>> 32));
        result = 31 * result + (productName != null ? productName.hashCode() : 0);
        result = 31 * result + (serialNumber != null ? serialNumber.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(productId);
        dest.writeString(productName);
        dest.writeString(serialNumber);
        dest.writeString(imagePath);
    }

    public static final Parcelable.Creator<Product> CREATOR = new ProductCreator();
}
