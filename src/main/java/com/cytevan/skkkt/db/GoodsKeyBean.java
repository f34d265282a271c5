/*
 * One saved search keyword, stored as a row of GOODS_KEY_BEAN through GoodsKeyBeanDao, which reads
 * and writes these fields through the constructor, getters and setters and sets id after insert.
 */
package com.cytevan.skkkt.db;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 商品搜索历史，按用户保存
 */
@Entity
public class GoodsKeyBean {
    /**
     * Left null on a new object so that the database assigns the next row id; the DAO then writes
     * it back into this field.
     */
    @Id(autoincrement = true)
    private Long id;
    private String userId;
    private String key;
    /**
     * Primitive, so its column is NOT NULL and an unset bean stores 0.
     */
    private long creattime;

    public GoodsKeyBean(Long id, String userId, String key, long creattime) {
        this.id = id;
        this.userId = userId;
        this.key = key;
        this.creattime = creattime;
    }

    public GoodsKeyBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getKey() {
        return this.key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public long getCreattime() {
        return this.creattime;
    }

    public void setCreattime(long creattime) {
        this.creattime = creattime;
    }
}
