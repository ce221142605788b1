// Stand-in for SmartRefreshLayout 1.x OnRefreshLoadMoreListener written from this app's callers; a 2.x listener.
package com.scwang.smartrefresh.layout.listener;

public interface OnRefreshLoadMoreListener extends OnRefreshListener, OnLoadMoreListener,
        com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener {
}
