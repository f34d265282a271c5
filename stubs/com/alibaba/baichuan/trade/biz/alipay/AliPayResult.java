// Stand-in for the Alibaba Baichuan trade SDK's AliPayResult (not served): the orders a payment covered.
package com.alibaba.baichuan.trade.biz.alipay;

import java.util.List;

public class AliPayResult {
    public List<String> paySuccessOrders;
}
