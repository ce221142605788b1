/*
 * Builds two OkHttp interceptors. headerInterceptor stamps each outgoing request with client,
 * session, device and push headers, reading the stored values from preferences at send time. It
 * picks an API version from the request's scheme and host, and it can move the request to another
 * server named in a system property. updateHttpUrl lets a caller redirect a single request by
 * putting a baseUrl header on it. Only the scheme, host and port change; the path and query stay.
 */
package com.hk.talrelin.http;

import android.os.Build;
import android.text.TextUtils;

import com.hk.talrelin.util.SPUtils;
import com.hk.talrelin.util.VoiceSPUtils;

import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

public class InterceptorUtils {

    public static Interceptor headerInterceptor() {
        return chain -> {
            Request originRequest = chain.request();
            // Read per request rather than once, so a token saved after login applies to the next
            // call without rebuilding the client.
            String token = SPUtils.getInstance().getString("TOKEN");
            Request.Builder builder = originRequest.newBuilder();
            // header() replaces any existing value of the same name, whereas the addHeader calls
            // further down append.
            builder.header("Client-Version", "merchant-app" + "/" + "4.1.5");

            // token
            if (!TextUtils.isEmpty(token)) {
                builder.header("Authorization", token);
            }

            // tenantId
            String tenantId = SPUtils.getInstance().getString("TENANT");
            if (!TextUtils.isEmpty(tenantId)) {
                builder.header("tenant-id", tenantId);
            }

            // api version (兼容生活服务)
            String serverUrl = originRequest.url().scheme() + "://" + originRequest.url().host();
            if ("https://payapi.merchant.example".equals(serverUrl)
                    || "https://sapi.merchant.example".equals(serverUrl)) {
                //  生活服务v4.0
                builder.header("Api-Version", "v4.0");
            } else {
                // 默认 v3.0
                builder.header("Api-Version", "v3.0");
            }

            String authToken = SPUtils.getInstance().getString("PAY_TOKEN");
            if (!TextUtils.isEmpty(authToken)) {
                builder.header("auth-token", authToken);
            }
            builder.addHeader("Brand", android.os.Build.BRAND);
            builder.addHeader("Model", android.os.Build.MODEL);
            builder.addHeader("AndroidVersion", String.valueOf(android.os.Build.VERSION.SDK_INT));
            builder.addHeader("PushType", VoiceSPUtils.getPushType());
            builder.addHeader("PushId", VoiceSPUtils.getPushId());
            // app 登录标识
            builder.addHeader("login-type", "app");
            String LIFE_MERCHANT_NO = SPUtils.getInstance().getString("LOCAL_LIFE_MERCHANT_NO");
            if (LIFE_MERCHANT_NO != null && !LIFE_MERCHANT_NO.isEmpty()) {
                builder.addHeader("merchant-no", LIFE_MERCHANT_NO);
            }
            // system property talrelin.server (a backend stand-in) takes every request, path and query kept
            HttpUrl server = HttpUrl.parse(System.getProperty("talrelin.server", ""));
            // The path, the query and every header set above carry over. The port comes from the
            // parsed server URL, which reports the scheme's default port when none is written.
            if (server != null) builder.url(originRequest.url().newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build());
            return chain.proceed(builder.build());
        };
    }

    public static Interceptor updateHttpUrl() {
        return chain -> {
            Request request = chain.request();

            // 获取请求头中的 baseUrl
            List<String> headerValues = request.headers("baseUrl");

            // Only the first baseUrl value is used, and the header is removed before sending so it
            // never reaches the server.
            if (null != headerValues && headerValues.size() > 0) {
                HttpUrl baseURL = HttpUrl.parse(headerValues.get(0));

                Request.Builder newBuilder = request.newBuilder();
                // 构建成新的url
                HttpUrl builder = request.url()
                        .newBuilder()
                        .scheme(baseURL.scheme())
                        .host(baseURL.host())
                        .port(baseURL.port())
                        .build();
                newBuilder.removeHeader("baseUrl");
                return chain.proceed(newBuilder.url(builder).build());
            } else {
                // Requests without the header pass through untouched.
                return chain.proceed(chain.request());
            }
        };
    }
}
