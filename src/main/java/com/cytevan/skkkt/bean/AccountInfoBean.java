/*
 * Holds an account's totals, expiry time, package fee, and real and virtual traffic, with getters
 * and setters and no logic of its own. Money and traffic values are doubles; expiry time and
 * package fee are strings.
 */
package com.cytevan.skkkt.bean;

public class AccountInfoBean {

    /**
     * The double fields default to 0.0 when never set.
     */
    private double totalMoney;
    private double totalReward;
    private String expirytime;//到期时间
    private String packageMoney;//套餐费
    private double realTraffic;
    private double virtualTraffic;

    public void setTotalMoney(double money) {
        this.totalMoney = money;
    }

    public double getTotalMoney() {
        return this.totalMoney;
    }

    public void setTotalReward(double reward) {
        this.totalReward = reward;
    }

    public double getTotalReward() {
        return this.totalReward;
    }

    public void setExpirytime(String stime) {
        this.expirytime = stime;
    }

    public String getExpirytime() {
        return this.expirytime;
    }

    /**
     * Stores its argument as the package fee despite the parameter's name.
     */
    public void setPackageMoney(String sTime) {
        this.packageMoney = sTime;
    }

    public String getPackageMoney() {
        return this.packageMoney;
    }

    public double getRealTraffic() {
        return realTraffic;
    }

    public void setRealTraffic(double realTraffic) {
        this.realTraffic = realTraffic;
    }

    public double getVirtualTraffic() {
        return virtualTraffic;
    }

    public void setVirtualTraffic(double virtualTraffic) {
        this.virtualTraffic = virtualTraffic;
    }
}
