/*
 * Holds one image slot whose path is either a remote URL or a local file, and turns local files
 * into multipart upload parts.
 */
package com.hk.talrelin.widget

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class SelectImageBean(var path: String, val title: String, val required: Boolean, val code: String) {

    fun isFilePath(): Boolean {
        if (path.isEmpty()) return false
        return !(path.startsWith("http") || path.startsWith("https"))
    }

    fun createPartBody(): MultipartBody.Part {
        val file = File(path)
        // For code "abc" the form field is "image_file[abc]", sent as image/jpeg under the file's
        // own name.
        return MultipartBody.Part  //上传获取到的图片文件
            .createFormData(String.format("image_file[%s]", code), file.name, file.asRequestBody("image/jpeg".toMediaType()))
    }
}
