/*
 * An Android Service with no behaviour of its own. onBind returns null, so it can be started but
 * not bound.
 */
package com.getui.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 交给个推 PushManager.initialize 的推送服务
 */
public class zstGTPushService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
