/*
 * Adapter base that maps a list to rows and uses the layout id itself as the view type.
 * getItemViewType takes the id either from the single fixed layout or from a MultiTypeSupport for
 * each item. onCreateViewHolder inflates that id, and onBindViewHolder hands the row's item to the
 * subclass's convert.
 */
package com.cytevan.skkkt.ui.base.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 通用RecyclerView Adapter，单布局或由MultiTypeSupport决定布局
 */
public abstract class CommonRecyclerAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    protected LayoutInflater mInflater;
    protected List<T> mDatas;
    private int mLayoutId;
    private MultiTypeSupport<T> mTypeSupport;

    public CommonRecyclerAdapter(Context context, List<T> datas, int layoutId) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mDatas = datas;
        mLayoutId = layoutId;
    }

    public CommonRecyclerAdapter(Context context, List<T> datas, MultiTypeSupport<T> typeSupport) {
        // Passing 0 as the fixed layout does no harm here, because getItemViewType asks the type
        // support first whenever one is set.
        this(context, datas, 0);
        mTypeSupport = typeSupport;
    }

    @Override
    public int getItemViewType(int position) {
        if (mTypeSupport != null) {
            return mTypeSupport.getLayoutId(mDatas.get(position), position);
        }
        return mLayoutId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 布局id为0时用一个空View
        if (viewType == 0) {
            View empty = new View(mContext);
            // Zero height keeps the placeholder row invisible while it still fills an adapter
            // position.
            empty.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return new ViewHolder(empty);
        }
        return new ViewHolder(mInflater.inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so RecyclerView never asks for a position and get is not
        // called on null.
        return mDatas == null ? 0 : mDatas.size();
    }

    public abstract void convert(ViewHolder holder, T item);
}
