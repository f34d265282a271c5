/*
 * Holds one log entry as strings: the app version, the device type and the log content. There is
 * no logic; each value is null until its setter is called.
 */
package com.cytevan.skkkt.bean;

/**
 * log Bean
 */
public class ErrorLogBean {
    private String appVersion;
    private String deviceType;
    private String logContent;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getLogContent() {
        return logContent;
    }

    public void setLogContent(String logContent) {
        this.logContent = logContent;
    }


    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }


}
