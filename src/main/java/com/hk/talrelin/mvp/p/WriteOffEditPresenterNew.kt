/*
 * Wraps three server calls in launched blocks. Two compute the paid and discount amounts and pass
 * them to the view's showData; the third submits a write-off and then calls writeOffSuccess. Each
 * call reads its response through result() and does nothing further when that gives null.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.mvp.v.IWriteOffEditActivityView

class WriteOffEditPresenterNew(v: IWriteOffEditActivityView, mContext: Context) :
    BasePresenterKt<IWriteOffEditActivityView>(v, mContext) {

    /**
     * 计算商户抵现金额
     */
    fun calcFranchiseeMoney(couponNum: String, amount: String) {
        // Passes showDiaog = false, while writeOffCoupon and calcMoney keep launch's default for
        // that argument.
        launch(block = {
            val bodyMoney = data().calcFranchiseeMoney(couponNum, amount).result()
            if (bodyMoney != null) {
                // Both values are formatted with two decimals, e.g. 12.5 becomes 12.50; the
                // decimal separator follows the default locale.
                v?.showData(
                    String.format("%.2f", bodyMoney["deal_amount"]),
                    String.format("%.2f", bodyMoney["discount_amount"])
                )
            }
        }, showDiaog = false)
    }

    /**
     * 核销
     */
    fun writeOffCoupon(data: Map<String, String>) {
        launch(block = {
            val bodyMoney = data().writeOffCoupon(data).result()
            if (bodyMoney != null) {
                // The view is told of success whenever result() gives a non-null body; the body's
                // contents are not read.
                v?.writeOffSuccess()
            }
        })
    }

    /**
     * 计算实收，优惠金额
     */
    fun calcMoney(code: String, amount: String) {
        launch(block = {
            val bodyMoney = data().calcMoney(code, amount).result()
            if (bodyMoney != null) {
                // Unlike calcFranchiseeMoney, the values reach the view unformatted, and !! throws
                // if either key is absent.
                v?.showData(bodyMoney["deal_amount"]!!, bodyMoney["discount_amount"]!!)
            }
        })
    }

}
