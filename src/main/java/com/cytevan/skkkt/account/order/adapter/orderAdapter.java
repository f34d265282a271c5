/*
 * Renders OrderBean rows with two layouts chosen by view type. Type 1 shows time, number, name and
 * shop name; type 0 shows only time and number. The base multi-item adapter takes each row's type
 * from the item itself.
 */
package com.cytevan.skkkt.account.order.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytevan.skkkt.R;
import com.cytevan.skkkt.bean.OrderBean;

import java.util.List;

public class orderAdapter extends BaseMultiItemQuickAdapter<OrderBean, BaseViewHolder> {

    public orderAdapter(List<OrderBean> data) {
        super(data);
        // Maps item type 1 to the full layout and type 0 to the short layout; convert must use the
        // same two keys.
        addItemType(1, R.layout.item_oeder_true);
        addItemType(0, R.layout.item_oeder_false);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        // A row whose type is neither 0 nor 1 is left unfilled.
        switch (helper.getItemViewType()) {
            case 0: {
                helper.setText(R.id.order_time, item.getReportingTimeStr())
                        .setText(R.id.order_num, item.getOrderNum());
                break;
            }
            case 1: {
                helper.setText(R.id.order_time, item.getReportingTimeStr())
                        .setText(R.id.order_num, item.getOrderNum())
                        .setText(R.id.order_name, item.getName())
                        .setText(R.id.order_shopName, item.getShopName());
                break;
            }
        }
    }
}
