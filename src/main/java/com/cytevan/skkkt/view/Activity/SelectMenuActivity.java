/*
 * Menu screen that reports the user's choice through the activity result code: 0 save image, 1 QR
 * code, 2 cancel. The QR item becomes visible only when a qrResultEvent arrives on the main
 * thread.
 */
package com.cytevan.skkkt.view.Activity;

import android.os.Bundle;
import android.view.View;

import com.cytevan.skkkt.Event.Event;
import com.cytevan.skkkt.R;
import com.cytevan.skkkt.ui.base.BaseActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 长按图片菜单：0 保存图片，1 识别图中二维码(识别出结果后才显示)，取消为2
 */
public class SelectMenuActivity extends BaseActivity {
    /**
     * These codes are custom: 0 here means save, not the platform's RESULT_CANCELED, so callers
     * must compare against these values.
     */
    private static final int RESULT_SAVE_IMAGE = 0;
    private static final int RESULT_QR_CODE = 1;
    private static final int RESULT_CANCEL = 2;

    private View qrItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_menu);
        // Set first so that leaving by the back key, or any path without a choice, still returns
        // 2.
        setResult(RESULT_CANCEL);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        qrItem = findViewById(R.id.menu_qr_code);
        qrItem.setOnClickListener(this);
        findViewById(R.id.menu_save_image).setOnClickListener(this);
        findViewById(R.id.menu_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.menu_save_image:
                setResult(RESULT_SAVE_IMAGE);
                finish();
                break;
            case R.id.menu_qr_code:
                setResult(RESULT_QR_CODE);
                finish();
                break;
            case R.id.menu_cancel:
                finish();
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onQrResultEvent(Event.qrResultEvent event) {
        // Relies on initView having already assigned qrItem.
        qrItem.setVisibility(View.VISIBLE);
    }
}
