/*
 * Represents one stored item of a product, with add and expiry dates, a quantity and a deleted
 * flag, and converts it between cursor rows, ContentValues and a Parcel. Dates are held as
 * Calendars and stored as epoch milliseconds. Deleting only sets the flag and rewrites the row, so
 * the row stays and only a query filtering on the flag hides it. The attached Product goes into
 * neither the Parcel nor the ContentValues; only productId links the two.
 */
package de.peltelin.expirationdate.content.products.models;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.BaseColumns;

import de.peltelin.expirationdate.content.products.provider.ItemTableUri;
import de.peltelin.expirationdate.content.products.provider.ProductItemUris;

import java.util.Calendar;
import java.util.Date;

import org.joda.time.DateTime;
import org.joda.time.Days;

public class ProductItem implements Parcelable, ItemTableUri {
    private Calendar addDate;
    private Calendar expireDate;
    private long productId;
    private Product product;
    private long itemId;
    private int quantity;
    private boolean deleted;

    public ProductItem() {
        // Both dates default to now, so a new item counts as expiring today until setExpireDate is
        // called.
        addDate = Calendar.getInstance();
        expireDate = Calendar.getInstance();
    }

    public ProductItem(Cursor cursor) {
        this.itemId = cursor.getInt(cursor.getColumnIndex(BaseColumns._ID));
        this.productId = cursor.getInt(cursor.getColumnIndex("product"));
        long addDateTime = cursor.getLong(cursor.getColumnIndex("add_date"));
        Calendar addDate = Calendar.getInstance();
        addDate.setTime(new Date(addDateTime));
        this.addDate = addDate;
        long expireDateTime = cursor.getLong(cursor.getColumnIndex("expire_date"));
        Calendar expireDate = Calendar.getInstance();
        expireDate.setTime(new Date(expireDateTime));
        this.expireDate = expireDate;
        this.quantity = cursor.getInt(cursor.getColumnIndex("_count"));
        // Any positive stored value counts as deleted; toContentValues writes it back as 1 or 0.
        this.deleted = cursor.getInt(cursor.getColumnIndex("deleted")) > 0;
    }

    public ProductItem(Parcel in) {
        this.itemId = in.readLong();
        this.productId = in.readLong();
        Calendar addDate = Calendar.getInstance();
        addDate.setTime(new Date(in.readLong()));
        this.addDate = addDate;
        Calendar expireDate = Calendar.getInstance();
        expireDate.setTime(new Date(in.readLong()));
        this.expireDate = expireDate;
        this.quantity = in.readInt();
        // The flag travels as a one-element boolean array to match writeBooleanArray. The read
        // order mirrors writeToParcel: item id, product id, add date, expiry date, quantity,
        // deleted.
        boolean[] array = new boolean[1];
        in.readBooleanArray(array);
        this.deleted = array[0];
    }

    public ContentValues toContentValues() {
        ContentValues contentValues = new ContentValues();
        contentValues.put(BaseColumns._ID, itemId);
        contentValues.put("product", productId);
        contentValues.put("add_date", addDate.getTimeInMillis());
        contentValues.put("expire_date", expireDate.getTimeInMillis());
        contentValues.put("_count", quantity);
        contentValues.put("deleted", deleted ? 1 : 0);

        return contentValues;
    }

    public void setQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public void insert(Context context) {
        context.getContentResolver().insert(itemUri, toContentValues());
    }

    public void setProduct(Product product) {
        this.product = product;
    }

    public void setAddDate(Calendar addDate) {
        this.addDate = addDate;
    }

    @Override
    public long getId() {
        return itemId;
    }

    public void delete(Context context) {
        // Soft delete: the flag is set and the whole row is rewritten through update, at the URI
        // for this item.
        deleted = true;
        update(context);
    }

    public void setExpireDate(Calendar expireDate) {
        this.expireDate = expireDate;
    }

    public Calendar getAddDate() {
        return addDate;
    }

    public void update(Context context) {
        // Writes every column from toContentValues, the id included, to the URI built for this
        // item, with no selection.
        context.getContentResolver().update(ProductItemUris.getInstance().uriFor(this), toContentValues(), null, null);
    }

    public Calendar getExpireDate() {
        return expireDate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public Product getProduct() {
        return product;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ProductItem productItem = (ProductItem) o;

        if (itemId != productItem.itemId) return false;
        // Calendar.equals compares the instant and the calendar settings, so two items with the
        // same id but dates a millisecond apart are not equal. Quantity, product and the deleted
        // flag are not compared.
        if (addDate != null ? !addDate.equals(productItem.addDate) : productItem.addDate != null)
            return false;
        return expireDate != null ? expireDate.equals(productItem.expireDate) : productItem.expireDate == null;
    }

    public long getProductId() {
        return productId;
    }

    public int getQuantity() {
        return quantity;
    }

    public int getDaysRemaining() {
        DateTime currentDate = new DateTime(Calendar.getInstance());
        DateTime expireDate = new DateTime(this.expireDate);
        // Both dates are cut to the start of their day before counting, so the time of day is
        // ignored. An item expiring at 09:00 on the 12th, checked at 23:00 on the 10th, gives 2;
        // one that expired yesterday gives -1.
        Days days = Days.daysBetween(currentDate.withTimeAtStartOfDay(), expireDate.withTimeAtStartOfDay());

        return days.getDays();
    }

    @Override
    public int hashCode() {
        int result = (int) (itemId ^ (itemId >>> 32));
        result = 31 * result + (addDate != null ? addDate.hashCode() : 0);
        result = 31 * result + (expireDate != null ? expireDate.hashCode() : 0);

        return result;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(itemId);
        dest.writeLong(productId);
        dest.writeLong(addDate.getTimeInMillis());
        dest.writeLong(expireDate.getTimeInMillis());
        dest.writeInt(quantity);
        dest.writeBooleanArray(new boolean[] {deleted});
    }

    public static final Parcelable.Creator<ProductItem> CREATOR = new ProductItemCreator();
}
