/*
 * Feeds a list view with shop item beans and opens a web view on the item's page when a row is
 * tapped. In non-search mode, a short list is padded with placeholder beans so at least eight rows
 * fill the screen. A list holding a single no-data marker switches the adapter to one full-height
 * empty row. setData replaces the contents and sets isNoData and mHeight before notifying. getView
 * reads that state to choose between the empty layout and a goods row bound through GoodsItem.
 */
package com.cytevan.skkkt.main.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.cytevan.skkkt.ProfileDo;
import com.cytevan.skkkt.R;
import com.cytevan.skkkt.tbk.bean.TbkShopItemBean;
import com.cytevan.skkkt.ui.base.adapter.ViewHolder;
import com.cytevan.skkkt.utils.ToolUtils;
import com.cytevan.skkkt.utils.WebUntils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品Adapter
 * isSearch-----是否是搜索结果
 */
public class GoodsAdapter extends BaseListAdapter<TbkShopItemBean> {
    /**
     * Set only by the three-argument constructor; when true, setData neither pads the list nor
     * looks for a no-data marker.
     */
    private boolean isSearch = false;
    private boolean isNoData;
    private int mHeight;
    /**
     * Minimum row count in non-search mode, e.g. 3 items get 5 placeholders appended for 8 rows.
     */
    public static final int ONE_SCREEN_COUNT = 8;
    public static final int ONE_REQUEST_COUNT = 10;
    private Activity activity;

    private AlibcTaokeParams taokeParams;//组装淘客参数


    private AlibcShowParams alibcShowParams;
    private Map<String, String> exParams;

    public GoodsAdapter(Context context){
        super(context);
    }

    public GoodsAdapter(Activity context, List<TbkShopItemBean> list) {
        super(context, list);
        this.activity = context;

    }

    /**
     * @param isSearch 是否是搜索结果
     */
    public GoodsAdapter(Activity context, List<TbkShopItemBean> list,
                        boolean isSearch) {
        super(context, list);
        this.activity = context;
        this.isSearch = isSearch;

        // Only this constructor builds taokeParams and alibcShowParams; the other constructors
        // leave them null.
        initAliTrade();

    }

    private void initAliTrade() {

        taokeParams = new AlibcTaokeParams();
        taokeParams.adzoneid = "YOUR_ADZONE_ID";

        // The union id is the phone number held by the ProfileDo singleton.
        taokeParams.setUnionId(ProfileDo.getInstance().getPhone());
        taokeParams.setPid("YOUR_TAOKE_PID");
        taokeParams.extraParams = new HashMap<String, String>();


        alibcShowParams = new AlibcShowParams(OpenType.Native, false);

    }

    /**
     * In non-search mode list.size() is read, so the list must not be null.
     */
    public void setData(List<TbkShopItemBean> list) {
        clearAll();
        addALL(list);
        if (!isSearch) {
            // Reset first so a previous no-data state does not survive a reload with real items.
            isNoData = false;
            // Only a lone marker switches modes; its height sizes the empty row, while markers
            // among other items render as ordinary placeholder rows.
            if (list.size() == 1 && list.get(0).isNoData()) {
                isNoData = list.get(0).isNoData();
                mHeight = list.get(0).getHeight();
            } else {
                if (list.size() < ONE_SCREEN_COUNT) {
                    addALL(createEmptyList(ONE_SCREEN_COUNT-list.size()));
                }

            }
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // In this mode a fresh untagged layout is inflated for every position, so no recycled view
        // is reused.
        if (isNoData) {
            convertView = mInflater.inflate(R.layout.item_no_data_layout,
                    null);
            AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                    AbsListView.LayoutParams.MATCH_PARENT, mHeight);
            RelativeLayout rootView;
            rootView = (RelativeLayout) ButterKnife.findById(
                    convertView, R.id.rl_root_view);
            rootView.setLayoutParams(params);
        } else {
            ViewHolder holder;
            // Only a LinearLayout, taken to carry the ViewHolder tag set below, is reused; any
            // other recycled view, such as one from no-data mode, is replaced by a fresh
            // inflation.
            if (convertView != null && convertView instanceof LinearLayout) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = mInflater.inflate(R.layout.item_goods_info, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            // Final so the click listener keeps the bean for this position even after the view is
            // recycled.
            final TbkShopItemBean entity = getItem(position);
            // Placeholder beans from createEmptyList go through here too; GoodsItem hides their
            // info and a tap on them opens nothing.
            GoodsItem.setGoodsItem(mContext, holder, entity);

            //点击事件
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (entity.isNoData()) {
                        return;
                    }
                    String TBKUrl=WebUntils.getTaoBkURL();
                    // E.g. base "B" and num_iid 123 give "B?g=m&m=item&a=index&id=123".
                    String goodsUrl = TBKUrl+"?g=m&m=item&a=index&id="+entity.getNum_iid();
                    Intent webIt = ToolUtils.getOpenWebview(mContext, goodsUrl);
                    webIt.putExtra("detailUrl",entity.getItem_url());
                    mContext.startActivity(webIt);
                }
            });
        }
        return convertView;
    }

    /**
     * 无数据填充
     */
    public List<TbkShopItemBean> createEmptyList(int sum) {
        List<TbkShopItemBean> emptyList = new ArrayList<TbkShopItemBean>();

        // A sum of zero or less yields an empty list, so lists already at eight or more items gain
        // nothing.
        if (sum > 0) {
            for (int i = 0; i < sum; i++) {
                TbkShopItemBean bean = new TbkShopItemBean();
                bean.setNoData(true);
                emptyList.add(bean);
            }
        }
        return emptyList;
    }

}
