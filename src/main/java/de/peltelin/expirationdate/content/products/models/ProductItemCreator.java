/*
 * Rebuilds ProductItem objects from a Parcel, without their Product, and makes typed arrays for
 * Android's Parcelable machinery.
 */
package de.peltelin.expirationdate.content.products.models;

import android.os.Parcel;
import android.os.Parcelable;

final class ProductItemCreator implements Parcelable.Creator<ProductItem> {

    @Override
    public ProductItem createFromParcel(Parcel source) {
        return new ProductItem(source);
    }

    @Override
    public ProductItem[] newArray(int size) {
        return new ProductItem[size];
    }

}
