/*
 * Reacts to taps on the store photo list by requesting storage and camera permissions and passing
 * the grant result to GalleryPickConsumer, with the subscription tied to the activity's lifecycle.
 */
package com.hk.talrelin.ui.activity

import android.Manifest
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.hk.talrelin.bean.StorePhotoBean
import com.hk.talrelin.util.bindLifecycle
import com.tbruyelle.rxpermissions2.RxPermissions

class AddStoreItemClickListener(private val activity: AddStoreActivity) : OnItemClickListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        //打开拍照 或者相册
        val photoBean = activity.storePhotoBeans[position] as StorePhotoBean
        // Only entries of type 1 start the permission request; a tap on any other entry does
        // nothing.
        if (photoBean.type == 1) {
            RxPermissions(activity)
                .request(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA
                )
                .bindLifecycle(activity)
                .subscribe(GalleryPickConsumer(activity))
        }
    }
}
