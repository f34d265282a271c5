// Stand-in for the Alibaba Baichuan trade SDK's AlibcDetailPage (not served): the detail page of one item.
package com.alibaba.baichuan.android.trade.page;

public class AlibcDetailPage extends AlibcBasePage {

    /**
     * The item id is dropped here, unlike the real page, which keeps it.
     */
    public AlibcDetailPage(String itemId) {
    }
}
