/*
 * Read-only order record. getItemType returns itemType, so a multi-type list adapter can pick a
 * row layout for each record from that field.
 */
package com.cytevan.skkkt.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 报单记录；itemType 1 为已匹配订单（带商品名和店铺名），0 为未匹配
 */
public class OrderBean implements MultiItemEntity {
    private String orderNum;
    private String reportingTimeStr;
    private String name;
    private String shopName;
    private int itemType;

    public String getOrderNum() {
        return orderNum;
    }

    public String getReportingTimeStr() {
        return reportingTimeStr;
    }

    public String getName() {
        return name;
    }

    public String getShopName() {
        return shopName;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
