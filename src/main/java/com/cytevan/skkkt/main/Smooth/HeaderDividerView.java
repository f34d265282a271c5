/*
 * Adds a fixed divider layout as a ListView header; the String argument is never read, so any
 * value, including null, works.
 */
package com.cytevan.skkkt.main.Smooth;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.cytevan.skkkt.R;

/**
 * 分割线header
 */
public class HeaderDividerView extends AbsHeaderView<String> {

    public HeaderDividerView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(String s, ListView listView) {
        View view = mInflate.inflate(R.layout.header_divider_layout, listView, false);
        listView.addHeaderView(view);
    }
}
