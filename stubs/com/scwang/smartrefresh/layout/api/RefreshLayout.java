// Stand-in for SmartRefreshLayout 1.0.x's RefreshLayout (library not served): what the listeners get to end their states.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadmore();
}
