/*
 * One push message, saved as a row of SYSTEM_MSG through SystemMsgDao, which reads and writes
 * every field through the full constructor, the getters and the setters.
 */
package com.cytevan.skkkt.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 推送消息；msgType "0" 系统，"1" 商户，"2" 弹框提醒
 */
@Entity
public class SystemMsg {
    /**
     * null until the object is inserted; the DAO then sets it to the new row id.
     */
    @Id(autoincrement = true)
    private Long id;
    private String title;
    private String content;
    /**
     * Kept as text, so the type codes must be compared as the strings "0", "1" and "2", not as
     * numbers.
     */
    private String msgType;
    private String shopId;
    /**
     * Primitive, so its column is NOT NULL and an unset bean stores 0.
     */
    private long time;
    /**
     * Stored by the DAO as INTEGER 1 or 0; a bean made with the empty constructor starts as false.
     */
    private boolean read;

    public SystemMsg(Long id, String title, String content, String msgType, String shopId,
            long time, boolean read) {
        this.id = id;
        this.title = title;
        this.content = content;
        this.msgType = msgType;
        this.shopId = shopId;
        this.time = time;
        this.read = read;
    }

    public SystemMsg() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMsgType() {
        return this.msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getShopId() {
        return this.shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Named getRead rather than isRead because SystemMsgDao calls it by this name.
     */
    public boolean getRead() {
        return this.read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }
}
