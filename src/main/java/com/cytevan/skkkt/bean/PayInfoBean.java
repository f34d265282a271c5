/*
 * Parcelable recharge result with five read-only fields, so it can travel as an Intent extra. The
 * Parcel constructor and writeToParcel must handle the fields in the same order.
 */
package com.cytevan.skkkt.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 充值结果，经 Intent 传给 PayFinishActivity
 */
public class PayInfoBean implements Parcelable {

    /**
     * Required by Parcelable: it rebuilds a bean from a parcel and allocates arrays for typed
     * reads.
     */
    public static final Creator<PayInfoBean> CREATOR = new Creator<PayInfoBean>() {
        @Override
        public PayInfoBean createFromParcel(Parcel in) {
            return new PayInfoBean(in);
        }

        @Override
        public PayInfoBean[] newArray(int size) {
            return new PayInfoBean[size];
        }
    };
    //产品类型 "0".."4"
    private String productType;
    //0 支付宝，1 微信
    private int type;
    //金额（元）
    private String reValue;
    private String orderNum;
    private String ordertime;

    /**
     * Reads must follow writeToParcel's order exactly (productType, type, reValue, orderNum,
     * ordertime); reordering either side mixes up the values.
     */
    protected PayInfoBean(Parcel in) {
        productType = in.readString();
        type = in.readInt();
        reValue = in.readString();
        orderNum = in.readString();
        ordertime = in.readString();
    }

    public String getProductType() {
        return productType;
    }

    public int getType() {
        return type;
    }

    public String getReValue() {
        return reValue;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getOrdertime() {
        return ordertime;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no special content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(productType);
        parcel.writeInt(type);
        parcel.writeString(reValue);
        parcel.writeString(orderNum);
        parcel.writeString(ordertime);
    }
}
