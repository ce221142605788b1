/*
 * Acts on the location permission result: if granted, it starts LocationActivity for a result
 * under ADDRESS_LOCATION_CODE; otherwise it shows a short toast that location can't be obtained.
 */
package com.hk.talrelin.ui.activity

import com.hk.talrelin.util.ToastUtils
import io.reactivex.functions.Consumer

/**
 * 定位权限请求回调类，根据权限结果打开地址选择页面或提示权限不足
 */
class LocationPermissionConsumer(private val activity: AddStoreActivity) : Consumer<Boolean> {
    override fun accept(t: Boolean?) {
        if (t!!) {
            //权限授予
            activity.startActivityForResult(LocationActivity::class.java, null, AddStoreActivity.ADDRESS_LOCATION_CODE)

        } else {
            ToastUtils.getInstance().showShortToast("权限不足，无法获取定位信息")
        }
    }
}
