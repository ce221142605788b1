package com.hk.talrelin.mvp.v;

import com.hk.talrelin.mvp.base.IBaseView;

/**
 * Writing off a coupon.
 */
public interface IWriteOffDetailActivityView extends IBaseView {
    void couponWriteOffSuccess();
}
