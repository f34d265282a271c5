// Stand-in for the Alibaba Baichuan trade SDK's OpenType (not served): how a trade page would be opened.
package com.alibaba.baichuan.android.trade.model;

public enum OpenType {
    Native
}
