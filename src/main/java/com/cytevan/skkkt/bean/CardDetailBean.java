/*
 * Holds one coupon's details, including dates, amounts, title, number, state, a multiple-store
 * flag and a nested ShopStore, and makes them Parcelable. writeToParcel writes nine strings and
 * then shopStore, and the Parcel constructor reads them back in the same order. CREATOR uses that
 * constructor to rebuild instances. A new field has to be added at the same position in both
 * methods, or every field after it is read with a shifted value.
 */
package com.cytevan.skkkt.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CardDetailBean implements Parcelable {

    /**
     * Android finds this public static CREATOR by name to rebuild instances from a Parcel.
     */
    public static final Creator<CardDetailBean> CREATOR = new Creator<CardDetailBean>() {
        @Override
        public CardDetailBean createFromParcel(Parcel in) {
            return new CardDetailBean(in);
        }

        @Override
        public CardDetailBean[] newArray(int size) {
            // Returns an array whose slots are all null.
            return new CardDetailBean[size];
        }
    };
    private String startDate;
    private String endDate;
    private String remark;
    private String consumeMoney;//消费金额
    private String couponMoney;//优惠券金额
    private String couponTitle;//优惠券名称
    private String couponNum;//优惠券编码
    /**
     * Kept as a string, so no boolean parsing happens here.
     */
    private String isMultipleStore;
    private String state;//优惠券状态
    private ShopStore shopStore;

    /**
     * This protected constructor is the only one in the class. Reads must follow the same order as
     * writeToParcel.
     */
    protected CardDetailBean(Parcel in) {
        startDate = in.readString();
        endDate = in.readString();
        remark = in.readString();
        consumeMoney = in.readString();
        couponMoney = in.readString();
        couponTitle = in.readString();
        couponNum = in.readString();
        isMultipleStore = in.readString();
        state = in.readString();
        // ShopStore's class loader is passed so the nested Parcelable can be rebuilt. A null
        // shopStore written by writeParcelable comes back as null.
        shopStore = in.readParcelable(ShopStore.class.getClassLoader());
    }


    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getConsumeMoney() {
        return consumeMoney;
    }

    public void setConsumeMoney(String consumeMoney) {
        this.consumeMoney = consumeMoney;
    }

    public ShopStore getShopStore() {
        return shopStore;
    }

    public void setShopStore(ShopStore shopStore) {
        this.shopStore = shopStore;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getCouponTitle() {
        return couponTitle;
    }

    public void setCouponTitle(String couponTitle) {
        this.couponTitle = couponTitle;
    }

    public String getIsMultipleStore() {
        return isMultipleStore;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public void setIsMultipleStore(String isMultipleStore) {
        this.isMultipleStore = isMultipleStore;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // This write order is the read order used by the Parcel constructor.
        parcel.writeString(startDate);
        parcel.writeString(endDate);
        parcel.writeString(remark);
        parcel.writeString(consumeMoney);
        parcel.writeString(couponMoney);
        parcel.writeString(couponTitle);
        parcel.writeString(couponNum);
        parcel.writeString(isMultipleStore);
        parcel.writeString(state);
        // Passes the flags on to the nested ShopStore write.
        parcel.writeParcelable(shopStore, i);
    }
}
