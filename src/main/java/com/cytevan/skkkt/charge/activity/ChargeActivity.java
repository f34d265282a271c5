/*
 * Card recharge form. Card number and password are trimmed and checked, then sent to the server
 * behind a waiting dialog. On success the reply is turned into a PayInfoBean and handed to
 * PayFinishActivity, and this screen closes.
 */
package com.cytevan.skkkt.charge.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.bean.PayInfoBean;
import com.cytevan.skkkt.ui.base.BaseActivity;
import com.cytevan.skkkt.utils.DataFactory;
import com.cytevan.skkkt.utils.helper.ToastHelper;
import com.cytevan.skkkt.utils.http.StringMsgParser;
import com.cytevan.skkkt.utils.http.UrlHandle;
import com.cytevan.skkkt.view.WaittingDialog;

/**
 * 充值中心：充值卡卡号加密码充值，成功后转到PayFinishActivity
 */
public class ChargeActivity extends BaseActivity {

    private EditText cardNumInput;
    private EditText cardPwdInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_charge);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("充值中心");
        ivRight.setVisibility(View.GONE);
        cardNumInput = (EditText) findViewById(R.id.card_num_input);
        cardPwdInput = (EditText) findViewById(R.id.card_pwd_input);
        findViewById(R.id.charge_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.charge_btn) {
            onCharge();
        }
    }

    private void onCharge() {
        // Trimmed, so "  8800 " is sent as "8800" and a field of spaces counts as empty.
        String cardNum = cardNumInput.getText().toString().trim();
        String cardPwd = cardPwdInput.getText().toString().trim();
        // Checks run in order; only the first missing field is reported, and no request is sent.
        if (TextUtils.isEmpty(cardNum)) {
            ToastHelper.showToast("请输入充值卡卡号");
        } else if (TextUtils.isEmpty(cardPwd)) {
            ToastHelper.showToast("请输入充值卡密码");
        } else {
            WaittingDialog.loadDialog(this);
            UrlHandle.RechargeCard(this, cardNum, cardPwd, new StringMsgParser() {
                @Override
                public void onSuccess(String value) {
                    WaittingDialog.closeDialog();
                    // The bean travels in the Intent as a Parcelable; how it is built from the
                    // JSON reply depends on DataFactory.
                    PayInfoBean bean = DataFactory.getInstanceByJson(PayInfoBean.class, value);
                    startActivity(new Intent(ChargeActivity.this, PayFinishActivity.class)
                            .putExtra(PayFinishActivity.PAY_RESULT_INFO, bean));
                    // Finishing means Back from the result screen skips this form.
                    finish();
                }

                @Override
                public void onFailed(String content) {
                    // On failure the inputs stay filled, so the user can correct them and retry.
                    WaittingDialog.closeDialog();
                }
            });
        }
    }
}
