/*
 * Adapter for a list of CustomerBean rows. convert runs for each bound row and writes the server
 * name and number into the row layout passed to the constructor, which must contain customer_name
 * and customer_num.
 */
package com.cytevan.skkkt.account.Customer.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cytevan.skkkt.R;
import com.cytevan.skkkt.bean.CustomerBean;

import java.util.List;

/**
 * 客服列表：名称和电话
 */
public class CustomerAdapter extends BaseQuickAdapter<CustomerBean, BaseViewHolder> {

    public CustomerAdapter(int layoutResId, List<CustomerBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerBean item) {
        helper.setText(R.id.customer_name, item.getServerName())
                .setText(R.id.customer_num, item.getServerNum());
    }
}
