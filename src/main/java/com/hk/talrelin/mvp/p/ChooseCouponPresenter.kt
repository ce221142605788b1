/*
 * Fetches coupons for "pay_gift" with 20 and the current couponType, then hands the list to the
 * view. sendType and selectedData are only stored here and play no part in the request.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.mvp.v.IChooseCouponView
import com.hk.talrelin.ui.activity.ChooseCouponActivity

class ChooseCouponPresenter(v: IChooseCouponView, mContext: Context) :
    BasePresenterKt<IChooseCouponView>(v, mContext) {

    var sendType: Int = 0
    var couponType:String =""
    //已选择的优惠券
    var selectedData = arrayListOf<ChooseCouponActivity.CouponBean>()
    fun coupons() {
        launch({
            data().coupons("pay_gift", 20, couponType).result()
                ?.let {
                // The result is cast unchecked to CouponBean items. A null result sends nothing to
                // the view.
                v?.data(it as List<ChooseCouponActivity.CouponBean>)
            }
        })
    }
}
