/*
 * Receives the compressed files and picks the call by activity.dataJson. If it is empty, storeAdd
 * creates a new store. Otherwise store_num is added to the map and storeEdit also receives the
 * remote URLs in pic.
 */
package com.hk.talrelin.ui.activity

import android.text.TextUtils
import io.reactivex.functions.Consumer
import java.io.File

/**
 * 提交门店信息消费类，根据数据状态执行添加或编辑门店操作
 */
class StoreSubmitConsumer(private val activity: AddStoreActivity, private val requestmap: MutableMap<String, String?>, private val pic: MutableList<String>) : Consumer<List<File>> {
    override fun accept(t: List<File>?) {
        if (TextUtils.isEmpty(activity.dataJson)) {
            activity.p!!.storeAdd(requestmap, activity.areas, t!!)//添加门店
        } else {
            requestmap["store_num"] = activity.storeNum
            activity.p!!.storeEdit(requestmap, activity.areas, t!!, pic)//编辑门店
        }
    }
}
