/*
 * Shows the daily sign-in result carried by the Serializable extra signInfo (consecutive days,
 * date and reward) under the title 每日签到; the OK button closes the screen.
 */
package com.cytevan.skkkt.view.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.bean.SignInfoBean;
import com.cytevan.skkkt.ui.base.BaseActivity;

/**
 * 签到结果
 */
public class SignForUserActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_for_user);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("每日签到");
        // The right-hand title icon from the base layout is hidden on this screen.
        ivRight.setVisibility(View.GONE);
        findViewById(R.id.sign_ok_btn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        SignInfoBean bean = (SignInfoBean) getIntent().getSerializableExtra("signInfo");
        // Without the extra, the three TextViews keep whatever text the layout gives them.
        if (bean != null) {
            ((TextView) findViewById(R.id.sign_days)).setText("已连续签到" + bean.getSignDays() + "天");
            ((TextView) findViewById(R.id.sign_date)).setText("签到日期：" + bean.getSignDate());
            ((TextView) findViewById(R.id.sign_reward)).setText("签到奖励：" + bean.getReward());
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.sign_ok_btn) {
            finish();
        }
    }
}
