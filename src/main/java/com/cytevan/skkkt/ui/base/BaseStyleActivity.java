package com.cytevan.skkkt.ui.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.cytevan.skkkt.Event.Event;
import com.cytevan.skkkt.login.activity.LoginActivity;
import com.cytevan.skkkt.utils.LogUtils;
import com.cytevan.skkkt.utils.helper.ToastHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主界面基类：高德定位、再按一次退出、EventBus注册和网络状态监听(发送netStateEvent)
 */
public class BaseStyleActivity extends FragmentActivity implements AMapLocationListener {
    private AMapLocationClient mLocationClient;
    private boolean isPressBackToExit = false;
    private long lastBackTime = 0;
    private boolean isActive = false;
    /**
     * 0未知，1有网络，-1无网络；只在变化时发送事件
     */
    private int netState = 0;

    private BroadcastReceiver netReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager.getActiveNetworkInfo();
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
        EventBus.getDefault().register(this);
        registerReceiver(netReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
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
        unregisterReceiver(netReceiver);
        EventBus.getDefault().unregister(this);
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
            mLocationClient.stopLocation();
        }
    }

    /**
     * 基类不保存定位结果，由子类处理
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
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
        if (isPressBackToExit && System.currentTimeMillis() - lastBackTime > 2000) {
            lastBackTime = System.currentTimeMillis();
            ToastHelper.showToast("再按一次退出程序");
            return;
        }
        super.onBackPressed();
    }

    /**
     * 登录失效：只由前台界面提示并打开登录页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTokenAbate(Event.tokenAbateEvent event) {
        if (isActive) {
            ToastHelper.showToast(event.getMsg());
            startActivity(new Intent(this, LoginActivity.class));
        }
    }
}
