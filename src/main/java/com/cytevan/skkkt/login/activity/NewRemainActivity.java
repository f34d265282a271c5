/*
 * Welcome screen with a title and one button that simply closes it; it loads no data and returns
 * nothing to the caller.
 */
package com.cytevan.skkkt.login.activity;

import android.os.Bundle;
import android.view.View;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.ui.base.BaseActivity;

/**
 * 新用户欢迎页
 */
public class NewRemainActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_remain);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("欢迎加入");
        ivRight.setVisibility(View.GONE);
        findViewById(R.id.remain_ok_btn).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Other clicks are left to the base class handler called above.
        if (v.getId() == R.id.remain_ok_btn) {
            finish();
        }
    }
}
