/*
 * Parcelable wrapper around one shop name so that a merchant can be passed inside a Bundle;
 * writeToParcel and the Parcel constructor must write and read the same fields in the same order.
 */
package com.cytevan.skkkt.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 推送过消息的商户，经 Bundle 传给 PushViewFragment
 */
public class PastMerchantBean implements Parcelable {

    /**
     * Android uses this static field to rebuild the object from a Parcel.
     */
    public static final Creator<PastMerchantBean> CREATOR = new Creator<PastMerchantBean>() {
        @Override
        public PastMerchantBean createFromParcel(Parcel in) {
            return new PastMerchantBean(in);
        }

        @Override
        public PastMerchantBean[] newArray(int size) {
            return new PastMerchantBean[size];
        }
    };
    private String shopName;

    protected PastMerchantBean(Parcel in) {
        shopName = in.readString();
    }

    public String getShopName() {
        return shopName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(shopName);
    }
}
