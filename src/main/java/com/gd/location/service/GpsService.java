/*
 * Runs one location upload per start command. It converts the coordinates held in CsipApp with
 * GpsUtil.gaoDeToBaidu, sends them through UrlHandle, and stops once the request finishes either
 * way.
 */
package com.gd.location.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.cytevan.skkkt.CsipApp;
import com.cytevan.skkkt.bean.GpsLocation;
import com.cytevan.skkkt.utils.GpsUtil;
import com.cytevan.skkkt.utils.http.StringMsgParser;
import com.cytevan.skkkt.utils.http.UrlHandle;

/**
 * 定时上报位置：把 CsipApp 中最近一次的定位转成百度坐标上传，上传结束后停止
 */
public class GpsService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        // No binding. The service is only ever started, for instance by the repeating alarm in
        // PollintUtils.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        GpsLocation location = GpsUtil.gaoDeToBaidu(CsipApp.longitude, CsipApp.latitude);
        UrlHandle.updateGPSLocation(this, location.getLongitude(), location.getLatitude(), new StringMsgParser() {
            @Override
            public void onSuccess(String value) {
                // Stopping with this start's id ends the service only if no newer start arrived
                // meanwhile. An overlapping upload is not cut short.
                stopSelf(startId);
            }

            @Override
            public void onFailed(String content) {
                stopSelf(startId);
            }
        });
        // If the process is killed mid-upload, it is not restarted. The next scheduled start sends
        // a fresh location.
        return START_NOT_STICKY;
    }
}
