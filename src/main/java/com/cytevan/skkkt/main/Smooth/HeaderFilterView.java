/*
 * Adds the filter bar layout as a ListView header and binds its FilterView placeholder; the Object
 * argument is ignored, and fakeFilterView stays null until getView has run.
 */
package com.cytevan.skkkt.main.Smooth;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevan.skkkt.R;

/**
 * 筛选栏header
 */
public class HeaderFilterView extends AbsHeaderView<Object> {

    @BindView(R.id.fake_filterView)
    FilterView fakeFilterView;

    public HeaderFilterView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(Object o, ListView listView) {
        View view = mInflate.inflate(R.layout.header_filter_layout, listView, false);
        ButterKnife.bind(this, view);
        listView.addHeaderView(view);
    }
}
