/*
 * Exercises the app's HTTP and utility plumbing against the backend and preferences set up by
 * AppTest. It covers the header and host-swapping OkHttp interceptors, the cashier amount filter
 * and date helpers, and selective preference clearing. It also checks how HttpExKt.result unwraps
 * server envelopes and how BasePresenterKt.launch turns exceptions into coded messages. Each test
 * first arranges stored values or queued responses, then inspects the recorded request or the
 * resulting state.
 */
package com.hk.talrelin.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.JsonSyntaxException;
import com.hk.talrelin.AppTest;
import com.hk.talrelin.mvp.base.BasePresenterKt;
import com.hk.talrelin.ui.activity.LoginNewActivity;
import java.util.ArrayList;
import java.util.List;
import kotlin.Unit;
import com.hk.talrelin.util.SPUtils;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.mockwebserver.RecordedRequest;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import retrofit2.HttpException;
import retrofit2.Response;

public class InfrastructureTest extends AppTest {
    @Test
    public void headersAndServerSetting() throws Exception {
        // The header interceptor is expected to copy this stored token unchanged into the
        // Authorization header.
        pref("TOKEN", "t-1");
        backend.ok("/api/ping", "{}");
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(InterceptorUtils.headerInterceptor()).build();
        client.newCall(new Request.Builder().url("https://sapi.merchant.example/api/ping?a=1").build()).execute().close();
        RecordedRequest r = backend.last("/api/ping");
        assertEquals("t-1", r.getHeader("Authorization"));
        assertEquals("v4.0", r.getHeader("Api-Version"));
        // The query parameter must survive the interceptor adding its headers.
        assertEquals("1", r.getRequestUrl().queryParameter("a"));
    }

    @Test
    public void baseUrlHeaderPicksTheHostAndIsNotSent() throws Exception {
        backend.ok("/isv/info", "{}");
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(InterceptorUtils.updateHttpUrl()).build();
        okhttp3.HttpUrl server = okhttp3.HttpUrl.get(System.getProperty("talrelin.server"));
        // The URL's own host and port lead nowhere, so the request reaches the backend only if
        // updateHttpUrl takes the scheme, host and port from the baseUrl header and keeps the path
        // and query.
        client.newCall(new Request.Builder().url("http://unused.example:1/isv/info?t=2").header("baseUrl", server.toString()).build()).execute().close();
        RecordedRequest r = backend.last("/isv/info");
        assertEquals("2", r.getRequestUrl().queryParameter("t"));
        // The routing header is consumed and never reaches the server.
        assertNull(r.getHeader("baseUrl"));
    }

    @Test
    public void amountInputKeepsTwoDecimalsUnderTheLimitAndMonthsHaveTheirDays() {
        android.widget.EditText amount = new android.widget.EditText(RuntimeEnvironment.getApplication());
        amount.setFilters(new android.text.InputFilter[]{new com.hk.talrelin.util.CashierInputFilter(1000)});
        // Traced: 1, 2, the point, 3 and 4 build 12.34; 5 would be a third decimal and "a" is not
        // a digit, so both are rejected.
        for (String key : new String[]{"1", "2", ".", "3", "4", "5", "a"}) amount.append(key);
        assertEquals("12.34", amount.getText().toString());
        amount.setText("999");
        // 9999 would exceed the limit of 1000, so the appended key is dropped and 999 stays.
        amount.append("9");
        assertEquals("999", amount.getText().toString());
        // 2024 is a leap year, so February has 29 days, against 28 in 2023.
        assertEquals(29, com.hk.talrelin.util.DateUtils.getDayNum(2024, 2));
        assertEquals(28, com.hk.talrelin.util.DateUtils.getDayNum(2023, 2));
        assertEquals("2024-02-29", com.hk.talrelin.util.DateUtils.dateToString(com.hk.talrelin.util.DateUtils.stringToDate("2024-02-29 08:00:00", "yyyy-MM-dd HH:mm:ss")));
    }

    @Test
    public void clearKeepsOnlyTheGivenKeys() {
        SPUtils.getInstance().putString("ACCOUNT", "a");
        SPUtils.getInstance().putString("TOKEN", "t");
        // clear takes the keys to keep: ACCOUNT survives and TOKEN is removed.
        SPUtils.getInstance().clear("ACCOUNT");
        assertEquals("a", SPUtils.getInstance().getString("ACCOUNT"));
        assertNull(SPUtils.getInstance().getString("TOKEN"));
    }

    @Test
    public void resultPassesDataOnlyForSuccessAndLogsOutWhenExpired() {
        // "000000" is the success code, so result returns the data field itself.
        assertEquals("d", HttpExKt.result(new BaseResponse<>("000000", "成功", "d")));
        try {
            // Any other code throws a CodeThrowable carrying the server message, here an
            // insufficient-balance notice.
            HttpExKt.result(new BaseResponse<>("200001", "余额不足", "x"));
            fail();
        } catch (Exception e) {
            assertEquals("余额不足", ((CodeThrowable) e).getErrorMessage());
        }
        pref("TOKEN", "t-1");
        try {
            // "100000" marks an expired session: besides throwing, result clears the stored token
            // and starts LoginNewActivity, as checked below.
            HttpExKt.result(new BaseResponse<>("100000", "过期", null));
            fail();
        } catch (Exception e) {
            assertEquals("100000", ((CodeThrowable) e).getCode());
        }
        assertNull(SPUtils.getInstance().getString("TOKEN"));
        assertEquals(LoginNewActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void launchMapsFailuresToMessages() {
        List<String> seen = new ArrayList<>();
        BasePresenterKt<?> p = new BasePresenterKt<>(null, null);
        RuntimeException[] failures = {new HttpException(Response.error(404, okhttp3.ResponseBody.create("", null))),
                new JsonSyntaxException("bad"), new IllegalStateException("odd")};
        // Each block throws one failure; the Java lambda returns Unit.INSTANCE because the Kotlin
        // callback returns Unit.
        for (RuntimeException f : failures)
            p.launch(c -> { throw f; }, e -> { seen.add(e.getCode() + " " + e.getErrorMessage()); return Unit.INSTANCE; }, null, null, false);
        waitUntil(() -> seen.size() == 3);
        // launch reports asynchronously, hence the wait above. Every failure maps to code -1: a
        // 404 gives a network-failure message about a missing resource, a JSON syntax error a data
        // error, anything else an unknown error.
        assertTrue(seen.get(0), seen.get(0).startsWith("-1 网络连接失败：您所请求的资源无法找到"));
        assertTrue(seen.get(1), seen.get(1).startsWith("-1 数据错误：服务器数据异常"));
        assertTrue(seen.get(2), seen.get(2).startsWith("-1 未知错误：未知原因错误"));
    }
}
