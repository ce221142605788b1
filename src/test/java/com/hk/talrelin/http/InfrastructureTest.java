package com.hk.talrelin.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.hk.talrelin.AppTest;
import com.hk.talrelin.util.SPUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;

public class InfrastructureTest extends AppTest {
    @Test
    public void headersAndServerSetting() throws Exception {
        pref("TOKEN", "t-1");
        backend.ok("/api/ping", "{}");
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(InterceptorUtils.headerInterceptor()).build();
        client.newCall(new Request.Builder().url("https://sapi.merchant.example/api/ping?a=1").build()).execute().close();
        RecordedRequest r = backend.last("/api/ping");
        assertEquals("t-1", r.getHeader("Authorization"));
        assertEquals("v4.0", r.getHeader("Api-Version"));
        assertEquals("1", r.getRequestUrl().queryParameter("a"));
    }

    @Test
    public void clearKeepsOnlyTheGivenKeys() {
        SPUtils.getInstance().putString("ACCOUNT", "a");
        SPUtils.getInstance().putString("TOKEN", "t");
        SPUtils.getInstance().clear("ACCOUNT");
        assertEquals("a", SPUtils.getInstance().getString("ACCOUNT"));
        assertNull(SPUtils.getInstance().getString("TOKEN"));
    }
}
