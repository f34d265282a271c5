package com.cytevan.skkkt.db;

/**
 * 收货地址（ProfileDo.addressList 的元素）
 */
public class AddressBean {
}
