// Stand-in for the Alibaba Baichuan trade SDK's AlibcMyOrdersPage (not served): the user's order list page.
package com.alibaba.baichuan.android.trade.page;

public class AlibcMyOrdersPage extends AlibcBasePage {

    /**
     * Both arguments are dropped here, unlike the real page, which keeps them.
     */
    public AlibcMyOrdersPage(int status, boolean allOrder) {
    }
}
