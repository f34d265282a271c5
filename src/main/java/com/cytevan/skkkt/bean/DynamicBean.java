/*
 * Holder for one home-page notice title, with a getter and setter.
 */
package com.cytevan.skkkt.bean;

/**
 * 首页动态公告
 */
public class DynamicBean {
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
