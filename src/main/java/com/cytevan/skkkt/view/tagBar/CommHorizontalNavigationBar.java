/*
 * Specialises the generic scrolling navigation bar for Channel items, showing each channel's name
 * as its label.
 */
package com.cytevan.skkkt.view.tagBar;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 商品分类导航栏
 */
public class CommHorizontalNavigationBar extends HorizontalNavigationBar<Channel> {

    public CommHorizontalNavigationBar(Context context) {
        super(context);
    }

    public CommHorizontalNavigationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String getItemName(Channel item) {
        // Called once per item while setItems builds the bar, so a null item here would fail.
        return item.getChannelName();
    }
}
