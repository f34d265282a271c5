/*
 * Immutable coordinate pair. The constructor takes longitude first and latitude second, so swapped
 * arguments silently swap the axes.
 */
package com.cytevan.skkkt.bean;

/**
 * 经纬度坐标
 */
public class GpsLocation {
    //经度
    private double longitude;
    //纬度
    private double latitude;

    public GpsLocation(double longitude, double latitude) {
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }
}
