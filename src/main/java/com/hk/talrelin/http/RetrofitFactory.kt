package com.hk.talrelin.http

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory
import com.hk.talrelin.BuildConfig

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * RxJava twin of NewRetrofitFactory for APIFunction; its beans are fastjson ones (JSONObject, @JSONField).
 */
class RetrofitFactory private constructor() {
    private val apiFunction: APIFunction

    companion object {
        @JvmStatic
        val instance: RetrofitFactory by lazy { RetrofitFactory() }
    }

    init {
        val client = OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addInterceptor(InterceptorUtils.updateHttpUrl())
                .addInterceptor(InterceptorUtils.headerInterceptor())
                .addInterceptor(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
                .build()
        apiFunction = Retrofit.Builder()
                .baseUrl(BuildConfig.BASE_URL)
                .addConverterFactory(Retrofit2ConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(client)
                .build()
                .create(APIFunction::class.java)
    }

    fun api(): APIFunction {
        return apiFunction
    }
}
