package com.hk.talrelin.util

import com.google.gson.Gson
import id.zelory.compressor.Compressor
import io.reactivex.Flowable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

/**
 * Compresses to at most 1200 x 1200 pixels.
 */
fun compressToFile1200AsFlowable(compressor: Compressor, file: File): Flowable<File> =
    compressor.setMaxWidth(1200).setMaxHeight(1200).compressToFileAsFlowable(file)

/**
 * The map as a JSON body.
 */
fun Map<String, Any?>.toRequestBody(): RequestBody =
    Gson().toJson(this).toRequestBody("application/json; charset=utf-8".toMediaType())
