/*
 * Shows the customer service contact list. After inflating and binding the layout, it sets the
 * title, hides the right-hand icon, and loads the contacts from the server into a RecyclerView
 * behind a waiting dialog. Tapping a contact cleans its number and asks for confirmation.
 * Confirming stores the number and requests call permission with request code 999, and
 * ToolUtils.call runs only when that request comes back granted.
 */
package com.cytevan.skkkt.account.Customer;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cytevan.skkkt.R;
import com.cytevan.skkkt.account.Customer.adapter.CustomerAdapter;
import com.cytevan.skkkt.bean.CustomerBean;
import com.cytevan.skkkt.dataFromService;
import com.cytevan.skkkt.ui.base.BaseActivity;
import com.cytevan.skkkt.utils.DataFactory;
import com.cytevan.skkkt.utils.ToolUtils;
import com.cytevan.skkkt.utils.helper.ToastHelper;
import com.cytevan.skkkt.utils.http.StringMsgParser;
import com.cytevan.skkkt.utils.http.UrlHandle;
import com.cytevan.skkkt.view.WaittingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class CustomerActivity extends BaseActivity {

    CustomerAdapter mAdapter;
    private List<CustomerBean> mDatas = new ArrayList<>();
    private String phoneNumbers;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_customer);
        // Must follow setContentView and come before initData, because initData uses the bound
        // recyclerView.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("客服中心");
        ivRight.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();

        LinearLayoutManager ll = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(ll);
        // The adapter is given the mDatas instance itself, so item positions index straight into
        // mDatas.
        mAdapter = new CustomerAdapter(R.layout.item_customer, mDatas);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                try {
                    // Any exception in this block, such as a null number making replace throw,
                    // shows a failure toast instead of crashing the screen.
                    String phone = mDatas.get(position).getServerNum();
                    String customName = mDatas.get(position).getServerName();
                    // Removes spaces and dashes, so "400 123-4567" becomes "4001234567" before it
                    // is shown and dialled.
                    phone = phone.replace(" ", "").replace("-", "") ;
                    showCallToCustomer(customName, phone);
                } catch (Exception e) {
                    ToastHelper.showToast("亲，拨打客服电话失败了!");
                }

            }
        });

        WaittingDialog.loadDialog(this);
        UrlHandle.getServiceNum(new StringMsgParser() {
            @Override
            public void onSuccess(String result) throws JSONException {
                // The dialog is closed first in both outcomes, so it never stays up. On failure
                // the list simply stays as it was.
                WaittingDialog.closeDialog();

                List<CustomerBean> list = DataFactory.jsonToArrayList(result, CustomerBean.class);
                // Refills the list in place instead of assigning a new one, so the adapter and the
                // click handler keep sharing the same instance.
                mDatas.clear();
                mDatas.addAll(list);
                mAdapter.setNewData(mDatas);
            }

            @Override
            public void onFailed(String result) {
                WaittingDialog.closeDialog();
            }
        });
    }


    /***
     * 展现拔打客服电话
     */
    private void showCallToCustomer(String name, String number) {
        new MaterialDialog.Builder(this)
                .title("联系客服")
                .content("拨打【" + name + "】?")
                .positiveText("马上拨打")
                .negativeText("稍后再说")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        // The number is saved in a field because the permission result later
                        // carries only the request code, not the number.
                        phoneNumbers = number;
                        dataFromService.getInstance(CustomerActivity.this).getCallPermission(CustomerActivity.this, number, 999);
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {

                    }
                })
                .show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // The code must match the 999 sent earlier. An empty grantResults means the request was
        // interrupted, and only the first entry is checked.
        if (requestCode == 999 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
            ToolUtils.call(this, phoneNumbers);
    }


}
