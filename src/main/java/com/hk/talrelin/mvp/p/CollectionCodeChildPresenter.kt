/*
 * Requests one store's business code for the given type. Only the businCode field reaches the
 * view.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.mvp.v.ICollectionCodeChildActiityView

class CollectionCodeChildPresenter(v: ICollectionCodeChildActiityView, mContext: Context) :
    BasePresenterKt<ICollectionCodeChildActiityView>(v, mContext) {
    fun businCodeList(type: Int, store_num: String) {
        launch({
            data().businCodeList(type, store_num).result()?.let {
                // A null result or a null businCode leaves the view untouched.
                it.businCode?.let { code ->
                    v?.getData(code)
                }
            }
        })
    }
}
