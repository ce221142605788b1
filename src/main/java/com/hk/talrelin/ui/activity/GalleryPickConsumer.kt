/*
 * Acts on a permission result: when granted, it opens a single-image gallery with the camera
 * allowed and passes the chosen image's path to PhotoCutActivity for cropping under request code
 * 1. When denied, nothing happens.
 */
package com.hk.talrelin.ui.activity

import android.net.Uri
import android.os.Build
import com.blankj.utilcode.util.UriUtils
import com.hk.talrelin.util.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import io.reactivex.functions.Consumer
import java.io.File

/**
 * 权限请求结果回调，授权后打开相册选择图片并跳转裁剪页面
 */
class GalleryPickConsumer(private val activity: AddStoreActivity) : Consumer<Boolean> {
    override fun accept(t: Boolean?) {
        if (t!!) {
            PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.SINGLE)
                .isCamera(true)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>) {
                        // On Android 11 and above the media path is parsed as a URI and resolved
                        // to a File. If that yields no file, the result is dropped without opening
                        // the crop page.
                        val id: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val file: File = UriUtils.uri2File(Uri.parse(result[0].path)) ?: return
                            file.path
                        } else {
                            result[0].path
                        }

                        PhotoCutActivity.startForResult(activity, id, 1)

                    }

                    // Cancelling leaves the activity unchanged.
                    override fun onCancel() {
                        //oh you cancel the choose
                    }

                })

        }
    }
}
