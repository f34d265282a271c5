/*
 * Base screen that stays registered with the default EventBus for its whole life, wires optional
 * title-bar buttons and reacts to login-expiry events. Subclasses call initView after
 * setContentView so the title-bar views exist, and back taps then finish the screen. The isActive
 * flag is true only between onResume and onPause, which lets only the foreground screen answer a
 * token event.
 */
package com.cytevan.skkkt.ui.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cytevan.skkkt.Event.Event;
import com.cytevan.skkkt.R;
import com.cytevan.skkkt.login.activity.LoginActivity;
import com.cytevan.skkkt.utils.helper.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 带标题栏的界面基类。子类在setContentView之后自行调用initView()和initData()；
 * 标题栏(layout_title_bar)可以没有。
 */
public class BaseActivity extends FragmentActivity implements View.OnClickListener {
    protected TextView tvTitle;
    protected ImageView ivBack;
    protected View ivRight;
    private boolean isActive = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is matched by unregister in onDestroy; EventBus accepts this class
        // because onTokenAbate is a subscriber method.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isActive = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isActive = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 查找标题栏控件，返回区域和右侧按钮的点击交给onClick
     */
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.tv_Title);
        ivBack = (ImageView) findViewById(R.id.iv_back);
        ivRight = findViewById(R.id.ivRightBtn);
        // Any title-bar view may be absent from the layout, so each listener is set only after a
        // null check. Subclasses that override onClick should call super to keep back handling.
        View ivLeft = findViewById(R.id.ivLeft);
        if (ivLeft != null) {
            ivLeft.setOnClickListener(this);
        }
        if (ivBack != null) {
            ivBack.setOnClickListener(this);
        }
        if (ivRight != null) {
            ivRight.setOnClickListener(this);
        }
    }

    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        // The right button is routed here too, but the base class ignores it, so a subclass must
        // handle that id itself.
        if (v.getId() == R.id.ivLeft || v.getId() == R.id.iv_back) {
            finish();
        }
    }

    /**
     * 登录失效：只由前台界面(登录页自身除外)提示并打开登录页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenAbate(Event.tokenAbateEvent event) {
        // Every registered screen receives the event, but only the resumed one acts, so only one
        // login screen opens; the login screen itself is skipped so it does not stack a copy over
        // itself.
        if (isActive && !(this instanceof LoginActivity)) {
            ToastHelper.showToast(event.getMsg());
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
}
