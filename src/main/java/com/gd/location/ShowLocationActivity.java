/*
 * Shows a place's title and coordinates taken from the launching intent. Its navigate button hands
 * the point to any installed map app through a geo: URI. initData must run before a click, because
 * onClick builds the URI from the fields it fills.
 */
package com.gd.location;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cytevan.skkkt.R;
import com.cytevan.skkkt.ui.base.BaseActivity;
import com.cytevan.skkkt.utils.helper.ToastHelper;

/**
 * 显示位置及经纬度，导航交给系统地图应用(geo:)
 */
public class ShowLocationActivity extends BaseActivity {
    private String title;
    private double latitude;
    private double longitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_location);
        initView();
        initData();
    }

    @Override
    protected void initView() {
        super.initView();
        // ivRight and tvTitle are title bar views set up by BaseActivity.initView.
        ivRight.setVisibility(View.GONE);
        // This activity is the click listener, and onClick handles the navigate button.
        findViewById(R.id.location_nav_btn).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        super.initData();
        Bundle b = getIntent().getExtras();
        title = b.getString("title");
        // Bundle.getDouble returns 0.0 when a key is missing, so a missing coordinate shows and
        // navigates as 0.
        latitude = b.getDouble("latitude");
        longitude = b.getDouble("longitude");
        tvTitle.setText(title);
        ((TextView) findViewById(R.id.location_title)).setText(title);
        ((TextView) findViewById(R.id.location_coord)).setText("纬度：" + latitude + "\n经度：" + longitude);
    }

    @Override
    public void onClick(View v) {
        // Lets the base class handle its own views before checking for the navigate button.
        super.onClick(v);
        if (v.getId() == R.id.location_nav_btn) {
            String point = latitude + "," + longitude;
            // Gives the same point as both the map centre and the labelled query. For example,
            // 39.9, 116.4 and title "A" gives geo:39.9,116.4?q=39.9,116.4(A). The title is encoded
            // so spaces or parentheses in it do not break the URI.
            Uri uri = Uri.parse("geo:" + point + "?q=" + point + "(" + Uri.encode(title) + ")");
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (ActivityNotFoundException e) {
                ToastHelper.showToast("没有可用的地图应用");
            }
        }
    }
}
