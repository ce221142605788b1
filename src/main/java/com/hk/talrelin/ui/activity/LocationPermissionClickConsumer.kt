/*
 * On click, requests fine and coarse location permission through the activity's RxPermissions and
 * sends the result to LocationPermissionConsumer. The subscription is registered via addDisposable
 * on activity.p.
 */
package com.hk.talrelin.ui.activity

import android.Manifest
import com.hk.talrelin.util.default
import com.tbruyelle.rxpermissions2.RxPermissions
import io.reactivex.functions.Consumer

/**
 * 定位权限请求按钮点击回调
 */
class LocationPermissionClickConsumer(private val activity: AddStoreActivity) : Consumer<Unit> {
    override fun accept(t: Unit?) {
        // Created on the first click and reused on later ones.
        if (activity.rxPermissions == null) {
            activity.rxPermissions = RxPermissions(activity)
        }
        val disposable = activity.rxPermissions!!.request(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION

        ).default(activity)
            .subscribe(LocationPermissionConsumer(activity))
        activity.p!!.addDisposable(disposable)
    }
}
