// Stand-in for SmartRefreshLayout 1.x RefreshLayout written from this app's callers; the 2.x interface with the 1.x name.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout extends com.scwang.smart.refresh.layout.api.RefreshLayout {
}
