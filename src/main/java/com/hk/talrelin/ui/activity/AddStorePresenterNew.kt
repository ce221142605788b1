/*
 * Holds add-store screen state (chosen scene, loaded scenes, K12 flag) and loads the scene list in
 * a coroutine, handing it to the view.
 */
package com.hk.talrelin.ui.activity

import android.content.Context
import com.hk.talrelin.bean.StoreScenesBean
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.mvp.v.IAddStoreActivityView

/**
 *
 * 添加门店的表示器
 */
class AddStorePresenterNew(v: IAddStoreActivityView, mContext: Context) :
    BasePresenterKt<IAddStoreActivityView>(v, mContext) {


    var storeScene:StoreScenesBean? = null


    var storeScenes: List<StoreScenesBean>? = null

    /**
     * 是否开启K12
     */
    var k12Status = "off"

    fun storeScenes() {
        launch {
            // A null result from result() skips the view call, as does a null view.
            result(data().storeScenes())?.let {
                v?.getStoreScenes(it)
            }
        }
    }
}
