// Stand-in for the Alibaba Baichuan trade SDK's AlibcShowParams (not served): how a trade page would be shown.
package com.alibaba.baichuan.android.trade.model;

public class AlibcShowParams {
    private final OpenType openType;
    private final boolean isClose;

    public AlibcShowParams(OpenType openType, boolean isClose) {
        this.openType = openType;
        this.isClose = isClose;
    }

    public OpenType getOpenType() {
        return openType;
    }

    public boolean isClose() {
        return isClose;
    }
}
