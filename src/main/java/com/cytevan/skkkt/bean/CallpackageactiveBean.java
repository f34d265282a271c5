/*
 * Carries received and recharge money as strings, plus a view title and view info. The no-argument
 * constructor leaves every field null. The two-argument constructor sets only title and info,
 * leaving both money fields null.
 */
package com.cytevan.skkkt.bean;

public class CallpackageactiveBean {

    private String receivedMoney;
    private String rechargeMoney;
    private String view_title;
    private String view_info;

    public CallpackageactiveBean() {
    }

    /**
     * Only title and info are set here.
     */
    public CallpackageactiveBean(String title, String info) {
        this.view_title = title;
        this.view_info = info;
    }

    public String getReceivedMoney() {
        return receivedMoney;
    }

    public void setReceivedMoney(String receivedMoney) {
        this.receivedMoney = receivedMoney;
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public String getView_info() {
        return view_info;
    }

    public void setView_info(String view_info) {
        this.view_info = view_info;
    }

    public String getView_title() {
        return view_title;
    }

    public void setView_title(String view_title) {
        this.view_title = view_title;
    }
}
