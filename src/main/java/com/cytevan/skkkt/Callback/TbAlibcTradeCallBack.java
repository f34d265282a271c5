/*
 * Receives Alibaba Baichuan trade results. When a payment succeeds, it posts the paid order
 * numbers on the default EventBus as an Event.AlibcTradeOrderEvent for whichever screens subscribe
 * to it.
 */
package com.cytevan.skkkt.Callback;

import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.trade.biz.context.AlibcResultType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.cytevan.skkkt.Event.Event;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TbAlibcTradeCallBack implements AlibcTradeCallback {

    @Override
    public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
        //处理交易成功回调
        if (alibcTradeResult.resultType.equals(AlibcResultType.TYPECART)) {
            //加购成功
        } else if (alibcTradeResult.resultType.equals(AlibcResultType.TYPEPAY)) {
            //支付成功
            List<String> orderNum = alibcTradeResult.payResult.paySuccessOrders;
            //发送消息
            EventBus.getDefault().post(new Event.AlibcTradeOrderEvent(orderNum));
        }

    }

    @Override
    public void onFailure(int i, String s) {

    }
}
