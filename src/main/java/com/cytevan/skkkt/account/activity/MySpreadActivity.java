/*
 * Shows the user's id as an invite code and as a QR code built from the same string.
 */
package com.cytevan.skkkt.account.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevan.skkkt.ProfileDo;
import com.cytevan.skkkt.R;
import com.cytevan.skkkt.ui.base.BaseActivity;
import com.cytevan.skkkt.utils.QRCodeUtil;

/**
 * 我的推广：邀请码（用户ID）及其二维码
 */
public class MySpreadActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_spread);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("我的推广");
        ivRight.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        String code = ProfileDo.getInstance().getUserId();
        // With no user id, the code text and QR image are left as the layout defines them.
        if (TextUtils.isEmpty(code)) {
            return;
        }
        ((TextView) findViewById(R.id.spread_code)).setText("我的邀请码：" + code);
        // 220 dp converted to pixels, e.g. 440 px at density 2.0, so the QR code keeps the same
        // physical size on different screens.
        int size = (int) (220 * getResources().getDisplayMetrics().density);
        ((ImageView) findViewById(R.id.spread_qr)).setImageBitmap(QRCodeUtil.createQRCode(code, size));
    }
}
