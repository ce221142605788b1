// Part of the SmartRefreshLayout 1.x stand-in, written from this app's callers: shows a 1.x RefreshHeader to SmartRefreshLayout 2.x.
package com.scwang.smartrefresh.layout.impl;

import android.view.View;

import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.lang.reflect.Proxy;

public class RefreshHeaderWrapper implements com.scwang.smart.refresh.layout.api.RefreshHeader {
    public final RefreshHeader header;

    public RefreshHeaderWrapper(RefreshHeader header) {
        this.header = header;
    }

    private static com.scwang.smartrefresh.layout.constant.RefreshState v1(RefreshState state) {
        // Real 1.x passes its own states directly; here states are matched by constant name, and
        // valueOf throws IllegalArgumentException for a 2.x state with no 1.x namesake.
        return com.scwang.smartrefresh.layout.constant.RefreshState.valueOf(state.name());
    }

    @Override
    public View getView() {
        return header.getView();
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return header.getSpinnerStyle().style;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        header.setPrimaryColors(colors);
    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        Class<?> v1 = com.scwang.smartrefresh.layout.api.RefreshKernel.class;
        // The 1.x header gets a proxy, not the kernel itself: calls reach the 2.x kernel by
        // reflection, and its exceptions arrive wrapped in UndeclaredThrowableException.
        header.onInitialized((com.scwang.smartrefresh.layout.api.RefreshKernel) Proxy.newProxyInstance(
                v1.getClassLoader(), new Class<?>[]{v1}, (p, m, a) -> m.invoke(kernel, a)), height, maxDragHeight);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        header.onMoving(isDragging, percent, offset, height, maxDragHeight);
    }

    @Override
    public void onReleased(RefreshLayout layout, int height, int maxDragHeight) {
        header.onReleased((com.scwang.smartrefresh.layout.api.RefreshLayout) layout, height, maxDragHeight);
    }

    @Override
    public void onStartAnimator(RefreshLayout layout, int height, int maxDragHeight) {
        header.onStartAnimator((com.scwang.smartrefresh.layout.api.RefreshLayout) layout, height, maxDragHeight);
    }

    @Override
    public int onFinish(RefreshLayout layout, boolean success) {
        return header.onFinish((com.scwang.smartrefresh.layout.api.RefreshLayout) layout, success);
    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {
        header.onHorizontalDrag(percentX, offsetX, offsetMax);
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return header.isSupportHorizontalDrag();
    }

    @Override
    public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
        header.onStateChanged((com.scwang.smartrefresh.layout.api.RefreshLayout) layout, v1(oldState), v1(newState));
    }
}
