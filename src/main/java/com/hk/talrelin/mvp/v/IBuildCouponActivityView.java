/*
 * Feeds a coupon editor a CouponDetailBean, a CouponColorBean style list paired with an int
 * position, and an argument-free signal when a coupon is created.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.CouponColorBean;
import com.hk.talrelin.bean.CouponDetailBean;
import com.hk.talrelin.mvp.base.IBaseView;

import java.util.List;

public interface IBuildCouponActivityView extends IBaseView {


    /**
     * 优惠券详情
     */
    void couponDetailSuccess(CouponDetailBean couponDetailBean);


    /**
     * 优惠券样式成功
     */
    void couponColorSuccess(List<CouponColorBean> list, int position);


    /**
     * 优惠券新建成功
     */
    void couponAddSuccess();
}
