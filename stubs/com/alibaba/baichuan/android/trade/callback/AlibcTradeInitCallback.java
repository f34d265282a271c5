// Stand-in for the Alibaba Baichuan trade SDK's AlibcTradeInitCallback (not served): outcome of AlibcTradeSDK.asyncInit.
package com.alibaba.baichuan.android.trade.callback;

public interface AlibcTradeInitCallback {
    void onSuccess();

    void onFailure(int code, String msg);
}
