// Stand-in for the Alibaba Baichuan trade SDK's AlibcTradeResult (not served): what a trade reports.
package com.alibaba.baichuan.trade.biz.context;

import com.alibaba.baichuan.trade.biz.alipay.AliPayResult;

public class AlibcTradeResult {
    public AlibcResultType resultType;
    public AliPayResult payResult;
}
