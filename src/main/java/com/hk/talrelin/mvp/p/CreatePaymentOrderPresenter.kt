/*
 * Uploads one image file and creates a payment order through the shared data() source, each call
 * running inside the presenter's launch block. uploadImg passes the first URL returned by the
 * server back through a callback. createPaymentOrder sends the bean and then shows a toast. The
 * two methods share no state, so they can be called in any order.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.hk.talrelin.bean.UploadImgBean
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.ui.activity.CreatePaymentOrderBean
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class CreatePaymentOrderPresenter(v: IBaseView?, mContext: Context?) :
    BasePresenterKt<IBaseView?>(v, mContext) {

    fun uploadImg(filepath: String, callbacks: (String) -> Unit) {
        launch {
            //上传图片
            var builder: MultipartBody.Part? = null
            val f = File(filepath)
            // The part uses the form field "image_file[]", the file's own name and a fixed
            // image/jpeg type, whatever the file's real format.
            builder = MultipartBody.Part.createFormData(
                "image_file[]",
                f.name,
                f.asRequestBody("image/jpeg".toMediaType())
            )

            val listData = listOf(builder!!)

            val uploadImg: List<UploadImgBean>? = data().uploadImg(listData).result()
            // A null result skips the callback, so the caller hears nothing; a null url on the
            // first item is passed on as an empty string.
            if (uploadImg != null) {
                callbacks(uploadImg[0].url ?: "")
            }

        }
    }

    fun createPaymentOrder(data: CreatePaymentOrderBean) {
        launch{
            data().createPaymentOrder(data).result()
            // The toast is reached only after result() has returned inside launch.
            ToastUtils.showShort("创建成功")
        }
    }

}
