/*
 * Rebuilds Product objects from a Parcel through its Parcel constructor, and makes typed arrays
 * for Android's Parcelable machinery.
 */
package de.peltelin.expirationdate.content.products.models;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductCreator implements Parcelable.Creator<Product> {

    @Override
    public Product createFromParcel(Parcel source) {
        return new Product(source);
    }

    @Override
    public Product[] newArray(int size) {
        return new Product[size];
    }
}
