/*
 * Loads remaining traffic and the traffic records from the server behind a waiting dialog. The
 * JSON reply sets the remaining-data text and refills the list that is shared with an
 * ArrayAdapter.
 */
package com.cytevan.skkkt.account.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.ui.base.BaseActivity;
import com.cytevan.skkkt.utils.http.StringMsgParser;
import com.cytevan.skkkt.utils.http.UrlHandle;
import com.cytevan.skkkt.view.WaittingDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的流量：剩余流量及流量明细
 */
public class PhoneDataActivity extends BaseActivity {

    private TextView remainData;
    /**
     * Backing list owned by mAdapter. It is cleared and refilled in place and never replaced, so
     * the adapter keeps seeing the current rows.
     */
    private List<String> mDatas = new ArrayList<>();
    private ArrayAdapter<String> mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_data);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("我的流量");
        ivRight.setVisibility(View.GONE);
        remainData = (TextView) findViewById(R.id.remain_data);
        ListView listView = (ListView) findViewById(R.id.traffic_list);
        // The empty view shows whenever mDatas has no rows, including before the reply arrives and
        // when details is missing.
        listView.setEmptyView(findViewById(R.id.traffic_empty));
        mAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, mDatas);
        listView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        super.initData();
        WaittingDialog.loadDialog(this);
        UrlHandle.GetTrafficDetail(this, new StringMsgParser() {
            @Override
            public void onSuccess(String value) throws JSONException {
                // The dialog closes before parsing, so it is gone even when the JSON throws.
                WaittingDialog.closeDialog();
                JSONObject data = new JSONObject(value);
                remainData.setText("剩余流量：" + data.optString("remainData"));
                JSONArray details = data.optJSONArray("details");
                mDatas.clear();
                // The null check lets a reply without a details array end with an empty list. Each
                // row joins time, content and traffic with two spaces, and any absent key becomes
                // an empty string through optString.
                for (int i = 0; details != null && i < details.length(); i++) {
                    JSONObject item = details.getJSONObject(i);
                    mDatas.add(item.optString("time") + "  " + item.optString("content") + "  " + item.optString("traffic"));
                }
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailed(String content) {
                WaittingDialog.closeDialog();
            }
        });
    }
}
