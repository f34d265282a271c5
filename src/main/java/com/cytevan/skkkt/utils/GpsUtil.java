/*
 * Converts coordinates between map systems and normalises region codes.
 */
package com.cytevan.skkkt.utils;

import com.cytevan.skkkt.bean.GpsLocation;

/**
 * 坐标工具
 */
public class GpsUtil {
    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * 高德(GCJ-02)坐标转百度(BD-09)坐标
     */
    public static GpsLocation gaoDeToBaidu(double lon, double lat) {
        // Scales the distance and shifts the angle by small sine and cosine corrections, then adds
        // fixed offsets. The input is longitude first, then latitude.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        return new GpsLocation(z * Math.cos(theta) + 0.0065, z * Math.sin(theta) + 0.006);
    }

    /**
     * 区县adcode转为所属城市的adcode(后两位为00)，其他输入原样返回
     */
    public static String getAreaCityCode(String adCode) {
        // Example: 330106 becomes 330100. Null input and anything other than exactly six digits
        // comes back unchanged.
        if (adCode != null && adCode.matches("\\d{6}")) {
            return adCode.substring(0, 4) + "00";
        }
        return adCode;
    }
}
