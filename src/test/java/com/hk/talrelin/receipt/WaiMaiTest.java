/*
 * Robolectric tests of buying the takeaway-ordering feature. They cover the template list reached
 * from the manage menu, the pay screen that starts either WeChat or Alipay, and the WeChat result
 * handler that decides whether the success screen appears. pay() registers the pay-token, app-pay
 * and order-store replies before building the pay screen. sent() waits for a request and parses
 * its JSON body. The view helpers come from ReceiptTest.
 */
package com.hk.talrelin.receipt;

import static com.hk.talrelin.receipt.ReceiptTest.root;
import static com.hk.talrelin.receipt.ReceiptTest.row;
import static com.hk.talrelin.receipt.ReceiptTest.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hk.talrelin.AppTest;
import com.hk.talrelin.R;
import com.hk.talrelin.ui.activity.DiyModelActivity;
import com.hk.talrelin.ui.fragment.ManageNewFragment;
import com.hk.talrelin.ui.activity.WaiMaiActivity;
import com.hk.talrelin.ui.activity.WaiMaiPayActivity;
import com.hk.talrelin.ui.activity.WaiMaiPaySuccessActivty;
import com.hk.talrelin.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WaiMaiTest extends AppTest {

    @Test
    public void templatesLeadToPaymentOrTheCustomTemplate() {
        // is_open 0 with one template puts the feature in its not-yet-bought state, with one
        // template card to buy.
        backend.ok("/app/restaurant/config/is-open", "{\"is_open\":0,\"templates\":[{\"code\":\"coffee\",\"id\":\"t1\","
                + "\"intros\":[\"扫码点餐\",\"外卖配送\"],\"name\":\"咖啡模板\",\"price\":\"99\"}]}");
        // POSITION "5" selects which entries the manage menu shows. For this value, row 3 is 外卖点餐.
        pref("POSITION", "5");
        AppCompatActivity manage = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        manage.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ManageNewFragment()).commitNow();
        View power = row(root(manage), R.id.power_recyclerview, 3);
        assertEquals("外卖点餐", text(power, R.id.tv_item_text));
        power.performClick();
        // The activity is built from the intent the menu click started, so its extras match what
        // the fragment sent.
        WaiMaiActivity a = Robolectric.buildActivity(WaiMaiActivity.class, shadowOf(manage).getNextStartedActivity()).setup().get();
        // Row 0 of rvModel is the custom-template header, so the first template card is row 1.
        View card = row(root(a), R.id.rvModel, 1);
        assertEquals("咖啡模板", text(card, R.id.tvName));
        // The price "99" is rendered as "¥ 99/年".
        assertEquals("¥ 99/年", text(card, R.id.tvOpenPrice));
        // Each entry in intros becomes a row in the card's tips list; row 1 is the second intro.
        assertEquals("外卖配送", text(row(card, R.id.rvTips, 1), R.id.tvTips));
        card.findViewById(R.id.tvBuy).performClick();
        Intent pay = shadowOf(a).getNextStartedActivity();
        assertEquals(WaiMaiPayActivity.class.getName(), pay.getComponent().getClassName());
        // The pay screen gets the template's price, name and id as the money, modelName and
        // modelId extras.
        assertEquals("99", pay.getStringExtra("money"));
        assertEquals("咖啡模板", pay.getStringExtra("modelName"));
        assertEquals("t1", pay.getStringExtra("modelId"));

        ((ViewGroup) row(root(a), R.id.rvModel, 0)).getChildAt(0).performClick(); // the header inside BRVAH's header layout
        assertEquals(DiyModelActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    WaiMaiPayActivity pay() {
        // The token reply supplies the tenant name and WeChat sub-appid that the app-pay body
        // echoes. The app-pay reply supplies the order number and the WeChat prepay fields.
        backend.ok("/app/restaurant/order/get-pay-token", "{\"token\":\"tk\",\"tenant_name\":\"租户\",\"store_name\":\"店\",\"pay_resource\":\"app\",\"wx_sub_appid\":\"wxsub\"}");
        backend.ok("/genpay/pay/app-pay", "{\"order_number\":\"N1\",\"pre_pay_no\":\"ali\",\"pre_pay_info\":{\"appid\":\"wx1\",\"partnerid\":\"p\","
                + "\"prepayid\":\"pp\",\"noncestr\":\"n\",\"timestamp\":\"1\",\"sign\":\"s\"}}");
        backend.ok("/app/restaurant/order/store", "{}");
        return Robolectric.buildActivity(WaiMaiPayActivity.class, new Intent().putExtra("money", "99")
                .putExtra("modelName", "咖啡模板").putExtra("modelId", "t1")).setup().get();
    }

    JsonObject sent(String path) {
        waitUntil(() -> backend.last(path) != null);
        // The body is cloned so the recorded buffer stays readable, letting the same request be
        // parsed more than once.
        return JsonParser.parseString(backend.last(path).getBody().clone().readUtf8()).getAsJsonObject();
    }

    @Test
    public void weChatPayResultDecidesTheSuccessScreen() {
        WaiMaiPayActivity a = pay();
        assertEquals("99", text(root(a), R.id.tvPrice));
        assertTrue(text(root(a), R.id.tvModelName).endsWith("-咖啡模板"));
        // Selecting WeChat switches the payment mode. Without this click the mode stays alipay, as
        // alipayIsTheDefault shows.
        a.findViewById(R.id.ivWxSelect).performClick();
        a.findViewById(R.id.tvBtnPay).performClick();
        // The order-store request carries the order_number that only the app-pay reply provides,
        // so it is sent after app-pay.
        JsonObject order = sent("/app/restaurant/order/store");
        assertEquals("t1", order.get("id").getAsString());
        assertEquals("N1", order.get("order_num").getAsString());
        JsonObject payBody = sent("/genpay/pay/app-pay");
        // mode_code follows the chosen method. tenant_name and sub_appid come from the token
        // reply.
        assertEquals("weixin", payBody.get("mode_code").getAsString());
        assertEquals("99", payBody.get("amount").getAsString());
        assertEquals("租户", payBody.get("tenant_name").getAsString());
        assertEquals("wxsub", payBody.get("sub_appid").getAsString());
        // req_id is generated per payment with a fixed length of 18 characters.
        assertEquals(18, payBody.get("req_id").getAsString().length());
        // The pay token is kept in the "spUtils" preferences under PAY_TOKEN.
        assertEquals("tk", RuntimeEnvironment.getApplication().getSharedPreferences("spUtils", 0).getString("PAY_TOKEN", null));

        // The WeChat callback screen is built on its own, and onResp is called directly with
        // errCode -2.
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp failed = new PayResp();
        failed.errCode = -2;
        wx.onResp(failed);
        // idle(100) lets posted work run before the toast and the finishing states are checked.
        idle(100);
        // A failed result shows 支付异常 in the custom toast layout's tv_toast. The pay screen stays
        // open and only the callback screen finishes.
        assertEquals("支付异常", text(ShadowToast.getLatestToast().getView(), R.id.tv_toast));
        assertFalse(a.isFinishing());
        assertTrue(wx.isFinishing());

        // A fresh PayResp has errCode 0, which is treated as success. The pay screen finishes and
        // starts the success screen.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(new PayResp());
        idle(100);
        assertTrue(a.isFinishing());
        Intent done = shadowOf(a).getNextStartedActivity();
        assertEquals(WaiMaiPaySuccessActivty.class.getName(), done.getComponent().getClassName());
        WaiMaiPaySuccessActivty s = Robolectric.buildActivity(WaiMaiPaySuccessActivty.class, done).setup().get();
        // The success screen shows the paid amount as "¥99".
        assertEquals("¥99", text(root(s), R.id.tvPrice));
        s.findViewById(R.id.tvBtnClose).performClick();
        assertTrue(s.isFinishing());
    }

    @Test
    public void alipayIsTheDefault() {
        // No method is clicked here, so the request shows the preselected mode.
        WaiMaiPayActivity a = pay();
        a.findViewById(R.id.tvBtnPay).performClick();
        assertEquals("alipay", sent("/genpay/pay/app-pay").get("mode_code").getAsString());
        assertEquals("N1", sent("/app/restaurant/order/store").get("order_num").getAsString());
    }
}
