// Stand-in for the Alibaba Baichuan trade SDK's AlibcTaokeParams (not served): affiliate parameters of a trade.
package com.alibaba.baichuan.trade.biz.core.taoke;

import java.util.Map;

public class AlibcTaokeParams {
    public String pid;
    public String unionId;
    public String adzoneid;
    public Map<String, String> extraParams;

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setUnionId(String unionId) {
        this.unionId = unionId;
    }
}
