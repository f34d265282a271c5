/*
 * Serializable sign-in result with getters only, so it can be passed whole as an Intent extra
 * through putExtra.
 */
package com.cytevan.skkkt.bean;

import java.io.Serializable;

/**
 * 签到结果，经 Intent 传给 SignForUserActivity
 */
public class SignInfoBean implements Serializable {
    //连续签到天数
    private int signDays;
    private String signDate;
    //签到奖励
    private String reward;

    public int getSignDays() {
        return signDays;
    }

    public String getSignDate() {
        return signDate;
    }

    public String getReward() {
        return reward;
    }
}
