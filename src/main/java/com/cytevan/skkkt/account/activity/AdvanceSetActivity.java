/*
 * Radio-group screen for choosing the server index stored as "app_servers". The position of each
 * button id in SERVER_IDS is the value that gets stored.
 */
package com.cytevan.skkkt.account.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.cytevan.skkkt.CsipSharedPreferences;
import com.cytevan.skkkt.R;
import com.cytevan.skkkt.ui.base.BaseActivity;

/**
 * 高级设置：切换服务器，0 正式，1 测试(https)，2 测试(http)，由 ProfileDo 读取 app_servers
 */
public class AdvanceSetActivity extends BaseActivity {

    private static final int[] SERVER_IDS = {R.id.server_formal, R.id.server_test_https, R.id.server_test_http};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_set);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("高级设置");
        ivRight.setVisibility(View.GONE);
    }

    @Override
    protected void initData() {
        super.initData();
        RadioGroup serverGroup = (RadioGroup) findViewById(R.id.server_group);
        int server = CsipSharedPreferences.getInt("app_servers", 0);
        // A stored value outside 0..2 leaves no button checked instead of indexing past the end of
        // the array.
        if (server >= 0 && server < SERVER_IDS.length) {
            serverGroup.check(SERVER_IDS[server]);
        }
        // The listener is attached after the initial check, so restoring the saved choice does not
        // write it back.
        serverGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                for (int i = 0; i < SERVER_IDS.length; i++) {
                    // For example, checking server_test_http matches at i = 2 and stores 2. A
                    // checkedId of -1, which comes from clearing the group, matches nothing and
                    // stores nothing.
                    if (SERVER_IDS[i] == checkedId) {
                        CsipSharedPreferences.putInt("app_servers", i);
                    }
                }
            }
        });
    }
}
