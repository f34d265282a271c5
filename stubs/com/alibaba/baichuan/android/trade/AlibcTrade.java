// Stand-in for the Alibaba Baichuan trade SDK's AlibcTrade (not served): show records what was asked, opens nothing and reports no payment.
package com.alibaba.baichuan.android.trade;

import android.app.Activity;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.page.AlibcBasePage;
import com.alibaba.baichuan.trade.biz.alipay.AliPayResult;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;

import java.util.List;
import java.util.Map;

public class AlibcTrade {
    public static AlibcBasePage lastPage;
    public static AlibcShowParams lastShowParams;
    public static AlibcTaokeParams lastTaokeParams;
    public static Map<String, String> lastExParams;
    public static AlibcTradeCallback lastCallback;

    public static int show(Activity activity, AlibcBasePage page, AlibcShowParams showParams, AlibcTaokeParams taokeParams,
                           Map<String, String> exParams, AlibcTradeCallback callback) {
        lastPage = page;
        lastShowParams = showParams;
        lastTaokeParams = taokeParams;
        lastExParams = exParams;
        lastCallback = callback;
        return 0;
    }

    /**
     * Only for tests: reports the given orders as paid to the callback of the last show.
     */
    public static void reportPaidForTest(List<String> orders) {
        AlibcTradeResult result = new AlibcTradeResult();
        result.resultType = AlibcResultType.TYPEPAY;
        result.payResult = new AliPayResult();
        result.payResult.paySuccessOrders = orders;
        // The pay result goes synchronously to the callback stored by the last show, so show must
        // be called first.
        lastCallback.onTradeSuccess(result);
    }
}
