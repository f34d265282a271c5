/*
 * Shows the user's orders as a paged list with pull-to-refresh and load-more, and opens the
 * order-entry screen from a floating button. initView binds a linear RecyclerView to an adapter
 * that shares mList and installs refresh and load-more listeners that both call getOrderData.
 * initData then registers the button and calls autoRefresh, so the first page arrives through the
 * refresh listener; initView must therefore run first. getOrderData asks for page pageNum with
 * limit rows, appends any rows to mList and moves pageNum forward only when the page was not
 * empty.
 */
package com.cytevan.skkkt.account.order;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cytevan.skkkt.CsipSharedPreferences;
import com.cytevan.skkkt.R;
import com.cytevan.skkkt.account.order.adapter.orderAdapter;
import com.cytevan.skkkt.bean.OrderBean;
import com.cytevan.skkkt.ui.base.BaseActivity;
import com.cytevan.skkkt.ui.base.WrapRecyclerView;
import com.cytevan.skkkt.utils.DataFactory;
import com.cytevan.skkkt.utils.ToolUtils;
import com.cytevan.skkkt.utils.helper.ToastHelper;
import com.cytevan.skkkt.utils.http.StringMsgParser;
import com.cytevan.skkkt.utils.http.UrlHandle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class MyOrderActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_Title)
    TextView tvTitle;
    @BindView(R.id.ivRightBtn)
    TextView ivRightBtn;
    @BindView(R.id.title_layout)
    LinearLayout titleLayout;
    @BindView(R.id.recyclerlist)
    WrapRecyclerView recyclerlist;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.fab)
    ImageButton fab;

    @BindView(R.id.fl_head)
    FrameLayout flHead;
    View headView;
    orderAdapter mAdapter;
    /**
     * Refresh resets this to 1 and each non-empty page adds 1, so after two pages of 20 rows the
     * next load-more asks for page 3.
     */
    int pageNum = 1;
    int limit = 20;
    /**
     * The adapter is given this same list instance, so clearing or adding here changes the rows
     * the adapter holds.
     */
    List<OrderBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("我的订单");
        ivRightBtn.setText("挂单说明");
        recyclerlist.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new orderAdapter(mList);
        recyclerlist.setAdapter(mAdapter);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Paging state is reset before the fetch so that page 1 replaces the old rows
                // instead of being appended after them.
                pageNum = 1;
                mList.clear();
                getOrderData();
                // The refresh indicator is closed as soon as getOrderData returns, not inside the
                // success callback.
                refreshlayout.finishRefresh();
            }
        });
        refreshLayout.setEnableAutoLoadmore(true);//开启自动加载功能（非必须）
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more leaves pageNum alone, so it requests the page after the last one that
                // returned rows.
                getOrderData();
                refreshlayout.finishLoadmore();
            }
        });
    }

    @Override
    protected void initData() {
        super.initData();

        fab.setOnClickListener(this);

        // This triggers the refresh listener set in initView, which loads page 1.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            default:
                break;
            case R.id.ivRightBtn:
                // Opens a web view whose address is read from shared preferences under the key
                // "guandan_url".
                ToolUtils.toOpenForWebView(this, CsipSharedPreferences.getString("guandan_url", ""), 0);
                break;
            case R.id.fab:
                startActivity(new Intent(this, PutOrderActivity.class));
                break;
        }
    }

    private void getOrderData() {
        UrlHandle.getShopingOrder("1", pageNum, limit, new StringMsgParser() {
            @Override
            public void onSuccess(String result) throws JSONException {
                List<OrderBean> list = DataFactory.jsonToArrayList(result, OrderBean.class);
                // When a page is empty, a toast appears if rows are already shown; otherwise the
                // no-data layout is placed in the list's parent.
                if (list.size() == 0) {
                    if (mList.size() > 0) {
                        ToastHelper.showToast("没有更多的数据了!");
                    } else {
                        mAdapter.setEmptyView(R.layout.no_data_layout, (ViewGroup) recyclerlist.getParent());
                    }
                } else {
                    // pageNum advances only on a non-empty page, so repeated load-more at the end
                    // keeps asking for the same page.
                    pageNum++;
                    mList.addAll(list);
                    mAdapter.setNewData(mList);
                }
            }

            // A failed request changes neither pageNum nor mList and shows nothing.
            @Override
            public void onFailed(String result) {

            }
        });
    }
}
