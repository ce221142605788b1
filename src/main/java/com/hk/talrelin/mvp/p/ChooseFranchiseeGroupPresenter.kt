/*
 * Loads franchisee groups in one request, asking for page 1 with size 999. It passes the list to a
 * callback from the caller instead of to the view.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.bean.FranchiseeGroupBean
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.mvp.base.IBaseView

class ChooseFranchiseeGroupPresenter(v: IBaseView, mContext: Context) : BasePresenterKt<IBaseView>(v, mContext) {
    fun franchiseeGroup(callback: (List<FranchiseeGroupBean>) -> Unit) {
        launch({
            data().franchiseeGroup(
                mapOf(
                    "page" to 1,
                    "size" to 999
                )
            ).result()
                ?.let {
                    // If the result or its list is null, the callback is never called, so the
                    // caller gets no signal.
                    it.list?.apply {
                        callback(this)
                    }
                }
        })
    }
}
