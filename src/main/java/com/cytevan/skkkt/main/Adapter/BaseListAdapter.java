/*
 * Base ListView adapter that keeps its own copy of the items, so later changes to the caller's
 * list don't reach the view. Subclasses supply getView and read rows through getItem, using the
 * inherited mInflater to build them.
 */
package com.cytevan.skkkt.main.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * ListView的基础Adapter，数据保存在自己的列表中（复制传入的列表，不与调用者共用）
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context mContext;
    protected LayoutInflater mInflater;
    private List<T> mList = new ArrayList<T>();

    public BaseListAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public BaseListAdapter(Context context, List<T> list) {
        this(context);
        if (list != null) {
            mList.addAll(list);
        }
    }

    /**
     * Neither clearAll nor addALL calls notifyDataSetChanged; the caller must do that for the list
     * to redraw.
     */
    public void clearAll() {
        mList.clear();
    }

    public void addALL(List<T> list) {
        if (list != null) {
            mList.addAll(list);
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public T getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids shift whenever items are inserted or removed.
        return position;
    }
}
