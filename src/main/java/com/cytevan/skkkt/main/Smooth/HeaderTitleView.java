/*
 * Adds a title header whose text is set once from the given string, and keeps the title container
 * so setTitleView can switch its visibility later.
 */
package com.cytevan.skkkt.main.Smooth;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.cytevan.skkkt.R;

/**
 * 商品列表的标题header
 */
public class HeaderTitleView extends AbsHeaderView<String> {

    /**
     * Null until getView runs, which is why setTitleView checks it.
     */
    private View titleView;

    public HeaderTitleView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(String title, ListView listView) {
        View view = mInflate.inflate(R.layout.header_title_layout, listView, false);
        titleView = view.findViewById(R.id.header_title_view);
        ((TextView) view.findViewById(R.id.header_title_text)).setText(title);
        listView.addHeaderView(view);
    }

    /**
     * header未创建时不做处理
     */
    public void setTitleView(int visibility) {
        if (titleView != null) {
            titleView.setVisibility(visibility);
        }
    }
}
