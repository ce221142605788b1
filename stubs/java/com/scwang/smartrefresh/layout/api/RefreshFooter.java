// Stand-in for SmartRefreshLayout 1.x RefreshFooter written from this app's callers; the 2.x interface with the 1.x name.
package com.scwang.smartrefresh.layout.api;

public interface RefreshFooter extends com.scwang.smart.refresh.layout.api.RefreshFooter {
}
