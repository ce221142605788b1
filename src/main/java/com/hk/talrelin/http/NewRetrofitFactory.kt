/*
 * Builds one shared Retrofit service for the app's API. The lazy singleton creates the OkHttp
 * client and Retrofit on first access, and api() returns that same service on every call.
 */
package com.hk.talrelin.http

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class NewRetrofitFactory {
    private var apiFunction: APIFunctionKt
    companion object {
        private var mRetrofitFactory: NewRetrofitFactory? = null

        val instence: NewRetrofitFactory
            get() {
                // The outer check skips the lock once the factory is built, and the inner check
                // stops two racing threads from each constructing one.
                if (mRetrofitFactory == null) {
                    synchronized(NewRetrofitFactory::class.java) {
                        if (mRetrofitFactory == null) {
                            mRetrofitFactory = NewRetrofitFactory()
                        }
                    }
                }
                return mRetrofitFactory!!
            }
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

        val retrofit = Retrofit.Builder()
                .baseUrl("https://sapi.shop.example")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build()
        apiFunction= retrofit.create(APIFunctionKt::class.java)
    }

    fun api():APIFunctionKt{
        return apiFunction
    }
}
