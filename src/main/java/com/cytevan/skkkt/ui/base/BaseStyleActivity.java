/*
 * Base for main screens that adds a connectivity receiver, optional AMap location updates and a
 * double-press-to-exit back key on top of BaseActivity. The receiver lives from onCreate to
 * onDestroy and turns connectivity broadcasts into netStateEvent posts, but only when the state
 * flips. Location starts only when a subclass calls initUI. Results arrive in onLocationChanged,
 * and onDestroy releases the client if one was made.
 */
package com.cytevan.skkkt.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.cytevan.skkkt.Event.Event;
import com.cytevan.skkkt.utils.LogUtils;
import com.cytevan.skkkt.utils.helper.ToastHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 主界面基类：高德定位、再按一次退出和网络状态监听(发送netStateEvent)；EventBus注册与登录失效处理在BaseActivity
 */
public class BaseStyleActivity extends BaseActivity implements AMapLocationListener {
    private AMapLocationClient mLocationClient;
    private boolean isPressBackToExit = false;
    private long lastBackTime = 0;
    /**
     * 0未知，1有网络，-1无网络；只在变化时发送事件
     */
    private int netState = 0;

    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
            // Because netState starts at 0, the first broadcast always posts, whether connected
            // (1) or not (-1). Later broadcasts with an unchanged state are dropped.
            int state = (info != null && info.isConnected()) ? 1 : -1;
            if (state != netState) {
                netState = state;
                EventBus.getDefault().post(new Event.netStateEvent(state));
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(netReceiver);
        // The client exists only if initUI ran; it is destroyed and then set to null so no later
        // check sees a dead client.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    /**
     * 开始定位，结果回调onLocationChanged
     */
    protected void initUI() {
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClient.setLocationListener(this);
        mLocationClient.startLocation();
    }

    public void stopGps() {
        if (mLocationClient != null) {
            // Stopping keeps the client object, so onDestroy still destroys it afterwards.
            mLocationClient.stopLocation();
        }
    }

    /**
     * 基类不保存定位结果，由子类处理
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // A zero error code means success. The base only logs failures, and subclasses that
        // override this handle the successful fix.
        if (amapLocation != null && amapLocation.getErrorCode() != 0) {
            LogUtils.e("location error " + amapLocation.getErrorCode() + ": " + amapLocation.getErrorInfo());
        }
    }

    public void setPressBackToExit(boolean pressBackToExit) {
        isPressBackToExit = pressBackToExit;
    }

    /**
     * 开启时2秒内连按两次返回才退出
     */
    @Override
    public void onBackPressed() {
        // Example with the flag on: a first press at 10000 ms is more than 2000 ms past
        // lastBackTime 0, so it shows the toast and records the time. A second press at 11500 ms
        // is only 1500 ms later and falls through to super. With the flag off, every press falls
        // through.
        if (isPressBackToExit && System.currentTimeMillis() - lastBackTime > 2000) {
            lastBackTime = System.currentTimeMillis();
            ToastHelper.showToast("再按一次退出程序");
            return;
        }
        super.onBackPressed();
    }
}
