/*
 * Holds one call record as strings: destination number, billsec, duration, and start and end
 * stamps. Nothing here parses or checks the values, so callers that need numbers or times must
 * convert them.
 */
package com.cytevan.skkkt.bean;

public class CallSingleRecordBean {
    /**
     * A string, so it is null until set and must be parsed before arithmetic.
     */
    private String billsec;
    private String destinationNumber;
    private String duration;
    private String endStamp;
    private String startStamp;

    public String getBillsec() {
        return billsec;
    }

    public void setBillsec(String billsec) {
        this.billsec = billsec;
    }

    public String getDestinationNumber() {
        return destinationNumber;
    }

    public void setDestinationNumber(String destinationNumber) {
        this.destinationNumber = destinationNumber;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getStartStamp() {
        return startStamp;
    }

    public void setStartStamp(String startStamp) {
        this.startStamp = startStamp;
    }

    public String getEndStamp() {
        return endStamp;
    }

    public void setEndStamp(String endStamp) {
        this.endStamp = endStamp;
    }
}
