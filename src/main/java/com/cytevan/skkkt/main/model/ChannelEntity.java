/*
 * Value object for one channel tile: title, image resource id (0 hides the icon) and tag, all set
 * once in the constructor.
 */
package com.cytevan.skkkt.main.model;

/**
 * 首页频道格子：标题、图标和标识（1..4）
 */
public class ChannelEntity {
    private String title;
    private int image;
    private int tag;

    public ChannelEntity(String title, int image, int tag) {
        this.title = title;
        this.image = image;
        this.tag = tag;
    }

    public String getTitle() {
        return title;
    }

    public int getImage() {
        return image;
    }

    public int getTag() {
        return tag;
    }
}
