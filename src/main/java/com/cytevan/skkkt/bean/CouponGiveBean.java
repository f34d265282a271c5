/*
 * Holds the data shown for a given coupon: spend amount, coupon amount, store name, supplier logo
 * and coupon number. All are strings with plain getters and setters and no validation, so each is
 * null until set.
 */
package com.cytevan.skkkt.bean;

public class CouponGiveBean {
    private String consumeMoney;//消费金额
    private String couponMoney;//优惠券金额
    private String storeName;
    /**
     * Stored as a plain string; nothing here loads or checks it.
     */
    private String supplierLogo;
    private String couponNum;

    public String getConsumeMoney() {
        return consumeMoney;
    }

    public void setConsumeMoney(String consumeMoney) {
        this.consumeMoney = consumeMoney;
    }

    public void setCouponNum(String couponNum) {
        this.couponNum = couponNum;
    }

    public String getCouponNum() {
        return couponNum;
    }

    public String getCouponMoney() {
        return couponMoney;
    }

    public void setCouponMoney(String couponMoney) {
        this.couponMoney = couponMoney;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getSupplierLogo() {
        return supplierLogo;
    }

    public void setSupplierLogo(String supplierLogo) {
        this.supplierLogo = supplierLogo;
    }
}
