/*
 * Minimal view contract; the presenter's attachView calls initView when a view is present.
 */
package com.hk.talrelin.mvp.base;

public interface IBaseView {
    /**
     * p层调用
     */
    void initView();
}
