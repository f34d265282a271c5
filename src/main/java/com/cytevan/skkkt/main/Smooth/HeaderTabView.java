/*
 * Category tab header. getView inflates a horizontal navigation bar, loads a copy of the channel
 * list, selects the first tab and adds the bar to the ListView as a header. Selections go to the
 * onItemTagListener read at selection time. setData, setCurrentItemTab and setTabView act on the
 * bar only after getView has created it and do nothing before that.
 */
package com.cytevan.skkkt.main.Smooth;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.view.tagBar.Channel;
import com.cytevan.skkkt.view.tagBar.CommHorizontalNavigationBar;
import com.cytevan.skkkt.view.tagBar.HorizontalNavigationBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表中的分类tab，与悬浮的分类栏显示相同的分类
 */
public class HeaderTabView extends AbsHeaderView<List<Channel>> {

    public interface onItemTagListener {
        void onItemTag(int position);
    }

    private CommHorizontalNavigationBar tabBar;
    private onItemTagListener mListener;

    public HeaderTabView(Activity context) {
        super(context);
    }

    @Override
    protected void getView(List<Channel> list, ListView listView) {
        View view = mInflate.inflate(R.layout.header_tab_layout, listView, false);
        tabBar = (CommHorizontalNavigationBar) view.findViewById(R.id.header_tab_bar);
        tabBar.setChannelSplit(true);
        // The copy keeps the caller's list separate from the bar here; setData, by contrast,
        // passes its list straight through.
        tabBar.setItems(new ArrayList<Channel>(list));
        tabBar.setCurrentChannelItem(0);
        tabBar.addOnHorizontalNavigationSelectListener(new HorizontalNavigationBar.OnHorizontalNavigationSelectListener() {
            @Override
            public void select(int position) {
                if (mListener != null) {
                    mListener.onItemTag(position);
                }
            }
        });
        listView.addHeaderView(view);
    }

    public void setOnItemTagListener(onItemTagListener listener) {
        mListener = listener;
    }

    /**
     * Replacing the items also moves the selection back to the first tab, position 0.
     */
    public void setData(ArrayList<Channel> list) {
        if (tabBar != null) {
            tabBar.setItems(list);
            tabBar.setCurrentChannelItem(0);
        }
    }

    public void setCurrentItemTab(int position) {
        if (tabBar != null) {
            tabBar.setCurrentChannelItem(position);
        }
    }

    public void setTabView(int visibility) {
        if (tabBar != null) {
            tabBar.setVisibility(visibility);
        }
    }
}
