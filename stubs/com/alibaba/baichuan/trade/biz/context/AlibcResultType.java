// Stand-in for the Alibaba Baichuan trade SDK's AlibcResultType (not served): kind of a trade result.
package com.alibaba.baichuan.trade.biz.context;

public enum AlibcResultType {
    TYPECART,
    TYPEPAY
}
