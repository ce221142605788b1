/*
 * Runs the network calls for the bank-promotion detail screen, each inside launch from
 * BasePresenterKt. Registration uploads the protocol and receipt images as multipart JPEG parts.
 * It then submits the returned URLs together with the id and branch fields, so callers must set
 * those first. The other calls fetch basic info as JSON, using the merchant and staff numbers from
 * SPUtils plus the current role, and check the promotion id, reporting failure text through a
 * callback.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.blankj.utilcode.util.GsonUtils
import com.hk.talrelin.config.Roles
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.util.SPUtils
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class BankAcDetailPresenter(v: IBaseView, mContext: Context) : BasePresenterKt<IBaseView>(v, mContext) {

    var id = ""
    var branch = ""

    /**
     * 注册
     * */
    fun bankAcRegister(protocol: List<LocalMedia>, receipt: List<LocalMedia>, success: () -> Unit) {
        launch({
            //上传图片并取得链接
            val protocolUrl = data().uploadImg(protocol
                    .map { media ->
                        MultipartBody.Part.createFormData(
                                "image_file[]", File(media.compressPath).name,
                                File(media.compressPath).asRequestBody("image/jpeg".toMediaType())
                        )
                    }).result()?.map { it.url ?: "" }
            // Only the first URL from the receipt upload is kept, while the protocol URLs are sent
            // as a whole list; a null upload result makes that field null.
            val receiptUrl = data().uploadImg(receipt
                    .map { media ->
                        MultipartBody.Part.createFormData(
                                "image_file[]", File(media.compressPath).name,
                                File(media.compressPath).asRequestBody("image/jpeg".toMediaType())
                        )
                    }).result()?.map { it.url ?: "" }?.get(0)
            data().bankAcRegister(mutableMapOf("promotion_id" to id, "branch" to branch, "receipt" to receiptUrl, "protocol" to protocolUrl)).result()
            success()
        })
    }

    /**
     * 去基本信息页面
     * */
    fun toBasic(result: (String) -> Unit) {
        launch({
            val basic = data().basicInfo(SPUtils.getInstance().getString("MERCHANT_NUM"), SPUtils.getInstance().getString("STAFF_NUM"), Roles.getRole()).result()
            if (basic != null) {
                result(GsonUtils.toJson(basic))
            }
        })
    }

    fun banPromotionCheck(pass: () -> Unit, error: (String) -> Unit) {
        launch( {
            // pass runs only after this call returns; the second lambda given to launch handles
            // failures and forwards their errorMessage to error.
            data().banPromotionCheck(id).result()
            pass()
        },{
            error(it.errorMessage)
        })
    }

}
