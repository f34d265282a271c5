/*
 * Reads and updates read flags in the local SystemMsg table through the shared daoSession. Type
 * "0" is counted as system messages and type "1" as merchant messages. Counts come straight from
 * the database on each call, so they reflect rows just inserted by ZstGTIntentService.
 */
package com.getui.push;

import com.cytevan.skkkt.CsipApp;
import com.cytevan.skkkt.db.SystemMsg;
import com.cytevan.skkkt.db.SystemMsgDao;

import java.util.List;

/**
 * 推送未读数：从 SystemMsg 表中统计系统消息（"0"）和商户消息（"1"）的未读条数
 */
public class GeTuiService {
    /**
     * Created on first use and kept for the process.
     */
    private static GeTuiService instance;

    public static GeTuiService getInstance() {
        if (instance == null) {
            instance = new GeTuiService();
        }
        return instance;
    }

    public int getSystemUnreaderCount() {
        return getUnreadCount("0");
    }

    public int getBuinessUnreadCount() {
        return getUnreadCount("1");
    }

    /**
     * 把该类型的消息全部标为已读
     */
    public void markRead(String msgType) {
        SystemMsgDao dao = CsipApp.daoSession.getSystemMsgDao();
        // Fetches only the unread rows of this type. Rows already read are left alone.
        List<SystemMsg> list = dao.queryBuilder()
                .where(SystemMsgDao.Properties.MsgType.eq(msgType), SystemMsgDao.Properties.Read.eq(false))
                .list();
        for (SystemMsg msg : list) {
            msg.setRead(true);
        }
        // Writes all changed rows in one transaction. An empty list writes nothing.
        dao.updateInTx(list);
    }

    private int getUnreadCount(String msgType) {
        // Counts in the database without loading rows. The long result is cast to int.
        return (int) CsipApp.daoSession.getSystemMsgDao().queryBuilder()
                .where(SystemMsgDao.Properties.MsgType.eq(msgType), SystemMsgDao.Properties.Read.eq(false))
                .count();
    }
}
