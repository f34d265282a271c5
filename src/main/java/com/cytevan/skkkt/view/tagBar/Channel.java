/*
 * Holds the single immutable display name of one navigation bar item.
 */
package com.cytevan.skkkt.view.tagBar;

/**
 * 分类导航栏中的一项
 */
public class Channel {
    private String channelName;

    public Channel(String channelName) {
        this.channelName = channelName;
    }

    public String getChannelName() {
        return channelName;
    }
}
