/*
 * Receives pass-through push payloads as JSON and turns each into a SystemMsg row. Fields from the
 * payload are kept, but the id, read flag and time are set locally. After the insert, an EventBus
 * event chosen by msgType tells the screens, so subscribers that query the table already see the
 * new row.
 */
package com.getui.push;

import android.content.Context;

import com.cytevan.skkkt.CsipApp;
import com.cytevan.skkkt.Event.Event;
import com.cytevan.skkkt.db.SystemMsg;
import com.cytevan.skkkt.utils.DataFactory;
import com.cytevan.skkkt.utils.LogUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import org.greenrobot.eventbus.EventBus;

/**
 * 个推透传消息：payload 为 {title, content, msgType, shopId}，存入 SystemMsg 表后按类型通知界面
 */
public class ZstGTIntentService extends GTIntentService {

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String payload = new String(msg.getPayload());
        LogUtils.d("个推透传消息====" + payload);
        SystemMsg systemMsg = DataFactory.getInstanceByJson(SystemMsg.class, payload);
        if (systemMsg == null) {
            // A payload that does not parse is logged and dropped. Nothing is stored or posted.
            LogUtils.e("个推消息格式错误：" + payload);
            return;
        }
        // 新消息：编号由数据库生成，未读
        systemMsg.setId(null);
        systemMsg.setRead(false);
        // Uses the local receive time, replacing any time in the payload.
        systemMsg.setTime(System.currentTimeMillis());
        // Inserts before posting events, so unread counts read by subscribers include this
        // message.
        CsipApp.daoSession.getSystemMsgDao().insert(systemMsg);

        String msgType = systemMsg.getMsgType();
        if ("0".equals(msgType)) {
            // "0" posts a system-message event, "1" a merchant event carrying the shop id, and "2"
            // hands the whole message to a dialog. Any other type is stored without an event.
            EventBus.getDefault().post(new Event.systemPushEvent());
        } else if ("1".equals(msgType)) {
            EventBus.getDefault().post(new Event.BPushMsgEvent(systemMsg.getShopId()));
        } else if ("2".equals(msgType)) {
            EventBus.getDefault().post(new Event.pushTypeForDialogEvent(systemMsg));
        }
    }
}
