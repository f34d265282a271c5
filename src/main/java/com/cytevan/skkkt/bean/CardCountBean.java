/*
 * Holds four coupon counts: received, waiting to be received, consumed and expired. Each count is
 * a string, so it is null until set and must be parsed before any sum or comparison.
 */
package com.cytevan.skkkt.bean;

public class CardCountBean {

    private String receivedCount;//已领取优惠券数量
    private String unreceiveCount;//待领取优惠券数量
    private String consumedCount;//已消费优惠券数量
    private String obsoletedCount;//已过期优惠券数量

    public String getConsumedCount() {
        return consumedCount;
    }

    public void setConsumedCount(String consumedCount) {
        this.consumedCount = consumedCount;
    }

    public String getObsoletedCount() {
        return obsoletedCount;
    }

    public void setObsoletedCount(String obsoletedCount) {
        this.obsoletedCount = obsoletedCount;
    }

    public String getReceivedCount() {
        return receivedCount;
    }

    public void setReceivedCount(String receivedCount) {
        this.receivedCount = receivedCount;
    }

    public String getUnreceiveCount() {
        return unreceiveCount;
    }

    public void setUnreceiveCount(String unreceiveCount) {
        this.unreceiveCount = unreceiveCount;
    }
}
