/*
 * Holds a customer-service name and number as strings.
 */
package com.cytevan.skkkt.bean;

public class CustomerBean {
    private String serverName;
    private String serverNum;

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getServerNum() {
        return serverNum;
    }

    public void setServerNum(String serverNum) {
        this.serverNum = serverNum;
    }

    /**
     * The first argument is not stored; only name and num are kept. This is the only constructor.
     */
    public CustomerBean(String ico, String name, String num) {
        this.serverName = name;
        this.serverNum = num;
    }
}
