/*
 * Holds the form state for building an activity and submits it, with a helper for uploading
 * images. Callers fill requestMap, which starts with only bg_color set, and then call build, which
 * posts the map as it stands and then calls success on the view. upload sends the file as a
 * multipart JPEG part named image, plus a type field. It passes the decoded string map to the
 * callback only when result returns non-null.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.mvp.v.IBuildActivityView

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class BuildActivityPresenter(v: IBuildActivityView, mContext: Context) : BasePresenterKt<IBuildActivityView>(v, mContext) {
    //选中的星期类型集合
    var dateList: MutableList<DateBean> = mutableListOf()

    //选中的时间段集合
    var subDateList: MutableList<String> = mutableListOf("00:00-23:59")

    var timeType: Int = 0

    //开始时间
    var startTime: String = ""

    //结束时间
    var endTime: String = ""

    /**
     * Starts as SEND_TYPE_10, one of the two purpose codes defined in the companion object.
     */
    var purpose: Int = SEND_TYPE_10

    var sendType: Int = 0

    companion object {
        const val SEND_TYPE_10 = 10

        const val SEND_TYPE_20 = 20
    }

    var appid = ""
    var path = ""
    //请求参数map
    val requestMap = mutableMapOf<String, Any>()

    init {
        requestMap["bg_color"] = "#63b359"
    }

    //上传
    fun upload(path: String, type: String, callback: (Map<String, String>) -> Unit) {
        launch {
            val body = MultipartBody.Part.createFormData(
                "image", "image",
                File(path).asRequestBody("image/jpeg".toMediaType())
            )
            val typeBody = MultipartBody.Part.createFormData(
                "type", type
            )
            // On the right-hand side, data still refers to the shared data accessor, because the
            // new local only comes into scope after this declaration.
            val data = data.upload(listOf(body, typeBody))
            result<Map<String, String>>(data)?.let {
                callback(it)
            }
        }
    }

    fun build() {
        launch {
            // Only requestMap is sent, so the list and time fields above reach the server only if
            // they were copied into requestMap first.
            result(data.build(requestMap))
            v?.success()
        }
    }
}
