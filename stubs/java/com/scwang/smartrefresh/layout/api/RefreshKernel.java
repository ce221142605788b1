// Stand-in for SmartRefreshLayout 1.x RefreshKernel written from this app's callers; the 2.x interface with the 1.x name.
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel extends com.scwang.smart.refresh.layout.api.RefreshKernel {
}
