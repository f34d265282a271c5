/*
 * Fetches a pay code from the server and renders the same string as a bar code, a QR code and
 * plain text. A waiting dialog covers the request and is closed on both outcomes.
 */
package com.cytevan.skkkt.account.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.ui.base.BaseActivity;
import com.cytevan.skkkt.utils.QRCodeUtil;
import com.cytevan.skkkt.utils.http.StringMsgParser;
import com.cytevan.skkkt.utils.http.UrlHandle;
import com.cytevan.skkkt.view.WaittingDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 付款码：服务器给出的付款码以二维码和条形码显示
 */
public class QrCodeForPayActivity extends BaseActivity {
    public static final String PAY_TYPE_COUPON = "pay_type_coupon";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code_for_pay);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("付款码");
        ivRight.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        WaittingDialog.loadDialog(this);
        UrlHandle.GetPayCode(this, new StringMsgParser() {
            @Override
            public void onSuccess(String value) throws JSONException {
                // Closed first, so the dialog does not stay up when parsing throws.
                WaittingDialog.closeDialog();
                // getString throws JSONException when payCode is absent, and then none of the
                // three views is filled.
                String payCode = new JSONObject(value).getString("payCode");
                // Sizes are given in dp and scaled by density: at 3.0 the bar code is 900 by 240
                // px and the QR code is 600 px square.
                float density = getResources().getDisplayMetrics().density;
                ((ImageView) findViewById(R.id.pay_bar_code)).setImageBitmap(
                        QRCodeUtil.createBarCode(payCode, (int) (300 * density), (int) (80 * density)));
                ((ImageView) findViewById(R.id.pay_qr_code)).setImageBitmap(
                        QRCodeUtil.createQRCode(payCode, (int) (200 * density)));
                ((TextView) findViewById(R.id.pay_code_text)).setText(payCode);
            }

            @Override
            public void onFailed(String content) {
                // On failure the views keep their layout defaults.
                WaittingDialog.closeDialog();
            }
        });
    }
}
