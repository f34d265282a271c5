/*
 * Returns the trimmed number when it is an optional plus sign followed by 3 to 15 digits, e.g. "
 * 12345 " gives "12345"; any other input returns null.
 */
package com.cytevan.skkkt.utils;

/**
 * 电话号码校验
 */
public class PhoneUtile {

    /**
     * 是可拨打的号码时返回该号码，否则返回null
     */
    public static String PhoneNumberule(String number) {
        if (number != null && number.trim().matches("\\+?\\d{3,15}")) {
            return number.trim();
        }
        return null;
    }
}
