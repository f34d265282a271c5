// Stand-in for the Alibaba Baichuan trade SDK's AlibcBasePage (not served): base of the trade pages.
package com.alibaba.baichuan.android.trade.page;

public abstract class AlibcBasePage {
}
