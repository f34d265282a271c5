// Stand-in for the Alibaba Baichuan trade SDK's AlibcTradeSDK (not served): init reports success on the main looper; the settings are only kept.
package com.alibaba.baichuan.android.trade;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeInitCallback;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

public class AlibcTradeSDK {
    public static boolean shouldUseAlipay;
    public static boolean syncForTaoke;
    public static boolean forceH5;
    public static AlibcTaokeParams taokeParams;

    /**
     * Always reports success on the next main-looper turn and ignores the application, unlike the
     * real SDK, which does its setup here and can call onFailure.
     */
    public static void asyncInit(Application application, final AlibcTradeInitCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static void setShouldUseAlipay(boolean useAlipay) {
        shouldUseAlipay = useAlipay;
    }

    public static void setSyncForTaoke(boolean sync) {
        syncForTaoke = sync;
    }

    public static void setForceH5(boolean force) {
        forceH5 = force;
    }

    public static void setTaokeParams(AlibcTaokeParams params) {
        taokeParams = params;
    }

    /**
     * Nothing to release.
     */
    public static void destory() {
    }
}
