/*
 * Holds only a store name, which can be read through its getter.
 */
package com.cytevan.skkkt.db;

/**
 * 当前绑定的商户门店
 */
public class StoreDetailBean {
    private String storeName;

    public String getStoreName() {
        return storeName;
    }
}
