/*
 * Builds a list header that shows a store's name and a current-shop row whose visibility can be
 * switched. getView inflates the layout, binds the fields, writes the name and adds the header.
 * updateStoreView and setViewEnable later change that same view and do nothing before getView has
 * run.
 */
package com.cytevan.skkkt.main.Smooth;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.db.StoreDetailBean;

/**
 * @Description: 商家信息
 */
public class HeaderBuinessView extends AbsHeaderView<StoreDetailBean> {
    public interface onItemClickListen{
        public void onItemClick(String storeId);
    }
    @BindView(R.id.m_left)
    ImageView mLeft;
    @BindView(R.id.m_name)
    TextView mName;

    @BindView(R.id.current_shop_view)
    RelativeLayout currentShopView;

    onItemClickListen mListen;
    View storeView;
    Context mContext;

    public HeaderBuinessView(Activity context) {
        super(context);
        mContext=context;
    }

    @Override
    protected void getView(StoreDetailBean store, ListView listView) {
        storeView = mInflate.inflate(R.layout.item_header_buiness, listView, false);
        ButterKnife.bind(this, storeView);
        doWithTheView(store);

        listView.addHeaderView(storeView);
    }

    public void setOnItemClickListen(onItemClickListen _listen){
        this.mListen=_listen;
    }

    public void doWithTheView(StoreDetailBean store){
        // store must be non-null here, and its name is written as given.
        mName.setText(store.getStoreName());
    }

    public void updateStoreView(StoreDetailBean store){
        // storeView is set only in getView, so updates before that are ignored instead of reaching
        // unbound fields.
        if (storeView!=null){
            doWithTheView(store);
        }
    }

    public void setViewEnable(boolean isView){
        // currentShopView stays null until getView binds it, so earlier calls have no effect.
        if (currentShopView!=null){
            if (isView){
                currentShopView.setVisibility(View.VISIBLE);
            }else {
                currentShopView.setVisibility(View.GONE);
            }
        }
    }
}
