/*
 * Parcelable with no fields. writeToParcel writes nothing and createFromParcel reads nothing and
 * returns a fresh empty instance, so a round trip carries no data.
 */
package com.cytevan.skkkt.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 优惠券所属门店（CardDetailBean 中只作为 Parcelable 读写）
 */
public class ShopStore implements Parcelable {

    public static final Creator<ShopStore> CREATOR = new Creator<ShopStore>() {
        @Override
        public ShopStore createFromParcel(Parcel in) {
            // Nothing is read from in, which matches writeToParcel writing nothing.
            return new ShopStore();
        }

        @Override
        public ShopStore[] newArray(int size) {
            return new ShopStore[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
    }
}
