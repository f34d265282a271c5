/*
 * Static about screen that sets the title, hides the right title button and fills in the app name
 * and version name.
 */
package com.cytevan.skkkt.account.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cytevan.skkkt.BuildConfig;
import com.cytevan.skkkt.R;
import com.cytevan.skkkt.ui.base.BaseActivity;

/**
 * 关于我们：应用名称及版本号
 */
public class AboutUsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("关于我们");
        ivRight.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        // The version text comes from BuildConfig.VERSION_NAME, which is fixed at build time
        // rather than read from the installed package info.
        super.initData();
        ((TextView) findViewById(R.id.about_app_name)).setText(R.string.app_name);
        ((TextView) findViewById(R.id.about_version)).setText("版本号：" + BuildConfig.VERSION_NAME);
    }
}
