/*
 * Lets the user submit an order number and open the Alibaba trade "my orders" page. onCreate binds
 * the views and creates the PromptDialog before initView and initData, so the callbacks and
 * onDestroy always find it. initData registers both buttons and builds the native show parameters
 * used by the trade button. An empty order number shows a toast and sends nothing; otherwise
 * putAliapayorderNums is called, and on success a success prompt appears and the input is cleared.
 */
package com.cytevan.skkkt.account.order;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.android.trade.page.AlibcMyOrdersPage;
import com.cytevan.skkkt.Callback.TbAlibcTradeCallBack;
import com.cytevan.skkkt.R;
import com.cytevan.skkkt.ui.base.BaseActivity;
import com.cytevan.skkkt.utils.helper.ToastHelper;
import com.cytevan.skkkt.utils.http.StringMsgParser;
import com.cytevan.skkkt.utils.http.UrlHandle;
import com.cytevan.skkkt.view.ClearEditText;

import java.util.Map;

import me.leefeng.promptlibrary.PromptDialog;

import org.json.JSONException;

public class PutOrderActivity extends BaseActivity {

    @BindView(R.id.order_input)
    ClearEditText orderInput;
    @BindView(R.id.put_order_btn)
    Button putOrderBtn;
    @BindView(R.id.to_tb_btn)
    TextView toTbBtn;
    PromptDialog promptDialog;
    /**
     * Assigned in initData in the same call that registers the click listeners, so it is set
     * before any click can arrive.
     */
    private AlibcShowParams alibcShowParams;
    private Map<String, String> exParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_put_order);
        ButterKnife.bind(this);
        // Created before initView and initData so it exists for success callbacks and for
        // onDestroy.
        promptDialog = new PromptDialog(this);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // tvTitle and ivRight are inherited fields, not bound in this class.
        tvTitle.setText("挂单");
        ivRight.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();

        toTbBtn.setOnClickListener(this);
        putOrderBtn.setOnClickListener(this);

        //显示参数设置
        alibcShowParams = new AlibcShowParams(OpenType.Native, false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the prompt so it does not outlive the activity.
        promptDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.put_order_btn: {
                String orderNum = orderInput.getText().toString();
                // TextUtils.isEmpty is true only for null or zero length, so input made only of
                // spaces is still submitted.
                if (TextUtils.isEmpty(orderNum)) {
                    ToastHelper.showToast("亲，请输入订单号！");
                    break;
                }
                UrlHandle.putAliapayorderNums(this, orderNum, 1, new StringMsgParser() {
                    @Override
                    public void onSuccess(String result) throws JSONException {
                        promptDialog.showSuccess("订单挂单成功");
                        // Clears the field after success, leaving it empty for the next number.
                        orderInput.setText("");
                    }

                    // A failed submission shows nothing and keeps the typed number.
                    @Override
                    public void onFailed(String result) {

                    }
                });
                break;
            }
            case R.id.to_tb_btn: {
                AlibcBasePage alibcBasePage = new AlibcMyOrdersPage(0, true);
                // Shows the orders page with the native show parameters set in initData, a null
                // third argument and the exParams field.
                AlibcTrade.show(this, alibcBasePage, alibcShowParams, null, exParams, new TbAlibcTradeCallBack());
                break;
            }
        }

    }


}
