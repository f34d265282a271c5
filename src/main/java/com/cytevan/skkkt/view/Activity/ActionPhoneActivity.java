/*
 * Screen that shows the phone number passed in the intent extra phonenumber and lets the user call
 * it or close. Calling needs CALL_PHONE: if it is not yet granted, the tap asks for it and the
 * call is placed from onRequestPermissionsResult once it is granted. The screen closes right after
 * dialing on either path.
 */
package com.cytevan.skkkt.view.Activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.ui.base.BaseActivity;
import com.cytevan.skkkt.utils.ToolUtils;

/**
 * 长按电话号码：呼叫或取消
 */
public class ActionPhoneActivity extends BaseActivity {
    /**
     * Request code matched in onRequestPermissionsResult to recognize this permission request.
     */
    private static final int REQUEST_CALL_PHONE = 999;
    private String phoneNumber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_phone);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.phone_call).setOnClickListener(this);
        findViewById(R.id.phone_cancel).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        // Null if the extra is absent; it is passed to ToolUtils.call as is.
        phoneNumber = getIntent().getStringExtra("phonenumber");
        ((TextView) findViewById(R.id.phone_number)).setText(phoneNumber);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.phone_call:
                // Without the permission the screen stays open while the system prompt is
                // answered.
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, REQUEST_CALL_PHONE);
                } else {
                    ToolUtils.call(this, phoneNumber);
                    finish();
                }
                break;
            case R.id.phone_cancel:
                finish();
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // If the user denies, nothing happens and the screen stays open, so cancel is the way out.
        if (requestCode == REQUEST_CALL_PHONE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ToolUtils.call(this, phoneNumber);
            finish();
        }
    }
}
