/*
 * Holds the image link and target link of one carousel entry. Both start as empty strings rather
 * than null.
 */
package com.cytevan.skkkt.bean;

/**
 * 网络轮播图ADbean
 */
public class ADInfo {
    String imghref = "";
    String targethref = "";

    public String getImghref() {
        return imghref;
    }

    public void setImghref(String imghref) {
        this.imghref = imghref;
    }

    public String getTargethref() {
        return targethref;
    }

    public void setTargethref(String targethref) {
        this.targethref = targethref;
    }


}
