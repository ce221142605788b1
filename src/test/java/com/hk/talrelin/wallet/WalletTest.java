/*
 * Exercises the wallet screens with canned backend answers: the wallet page with its D0 button and
 * records, the amount rules on WithDrawActivity, the D0 page with its withdrawal detail, and the
 * day-grouped transfer records. Each screen is built from the intent the previous one started.
 * withdraw() drives the amount field, the confirm button and the password dialog that each
 * withdrawal here passes through.
 */
package com.hk.talrelin.wallet;

import static com.hk.talrelin.R.id.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import com.afollestad.materialdialogs.DialogAction;
import com.hk.talrelin.bean.FinanceDetailBean;
import com.hk.talrelin.store.ScreenTest;
import com.hk.talrelin.ui.activity.*;
import org.junit.Test;
import org.robolectric.Robolectric;

public class WalletTest extends ScreenTest {

    /**
     * The 100.00 balance is the ceiling in the amount-rule test. bank_name and bank_card_no are
     * expected back as 中国银行(尾号1234). can_be_open_d0 true with d0_status 0 is the state in which
     * the D0 button is expected to show.
     */
    static final String DETAIL = "{\"activated_at\":\"\",\"balance\":\"100.00\",\"bank_card_no\":\"1234\",\"bank_logo\":\"\",\"bank_name\":\"中国银行\","
            + "\"can_be_open_d0\":true,\"d0_status\":0,\"withdrawing\":\"0.00\",\"withdrawn\":\"5.00\"}";

    /**
     * setup() takes the activity through create, start and resume to a visible state before it is
     * returned.
     */
    static <T extends Activity> T open(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }

    /** Types the amount, taps 确认提现 and enters the login password in the dialog. */
    static void withdraw(WithDrawActivity w, String money) {
        type(w, et_awd_money, money);
        tap(w, tv_awd_btn_enter);
        // The password typed here must come back as pwd=pwd123 in the request form.
        dialog().getInputEditText().setText("pwd123");
        dialog().getActionButton(DialogAction.POSITIVE).performClick();
    }

    @Test
    public void walletShowsBalanceAndRecordsAndWithdrawsToTheCard() throws Exception {
        backend.ok("/app/finance/wallet/detail", DETAIL)
                .ok("/app/finance/wallet/withdrawals", "{\"page\":1,\"size\":20,\"total\":\"1\",\"withdrawals\":[{\"amount\":\"5.00\",\"bank_logo\":\"\",\"failed_reason\":\"\",\"status\":\"成功\",\"created_at\":\"2024-01-01 10:00:00\"}]}")
                .ok("/app/finance/wallet/d0", "{\"result\":true}");
        FinanceWalletActivity a = open(FinanceWalletActivity.class, new Intent());
        waitUntil(() -> rows(a, rv_afw) == 1);
        assertEquals("可提现金额（元）：100.00", text(a, tv_afw_balance));
        assertTrue(shown(a, tv_afw_btn_d0));
        tap(a, tv_afw_btn_d0);
        waitUntil(() -> "D0申请成功".equals(toast()));
        tap(a, tv_afw_btn_withdraw);
        Intent i = next(a);
        assertTrue(i.getSerializableExtra("withDrawJson") instanceof FinanceDetailBean);

        WithDrawActivity w = open(WithDrawActivity.class, i);
        assertEquals("中国银行(尾号1234)", text(w, tv_awd_bank_name));
        // Two answers for one path: the first withdrawal gets status 1 and leads to
        // FinanceWithdrawingActivity. The second gets status 3 and ends in the 提现失败 toast.
        backend.ok("/app/finance/wallet/withdraw", "{\"status\":1}").ok("/app/finance/wallet/withdraw", "{\"status\":3}");
        withdraw(w, "20");
        Intent ing = next(w);
        assertEquals(FinanceWithdrawingActivity.class.getName(), ing.getComponent().getClassName());
        // This withdrawal goes out as a form body, unlike the D0 one, which carries the amount in
        // the query.
        String sent = form(backend.last("/app/finance/wallet/withdraw"));
        assertTrue(sent, sent.contains("amount=20") && sent.contains("pwd=pwd123"));
        FinanceWithdrawingActivity f = open(FinanceWithdrawingActivity.class, ing);
        // The amount is shown as typed, 20, not with two decimals.
        assertEquals("¥20", text(f, tv_afw_money));
        assertEquals("中国银行(尾号1234)", text(f, tv_afw_bank));

        // Withdraws again on the same screen. This time status 3 comes back, which should finish
        // the screen.
        withdraw(w, "20");
        waitUntil(w::isFinishing);
        assertEquals("提现失败", toast());
    }

    @Test
    public void withdrawalIsAtLeastOneYuanAndAtMostTheBalance() {
        WithDrawActivity w = open(WithDrawActivity.class, new Intent().putExtra("withDrawJson",
                new com.google.gson.Gson().fromJson(DETAIL, FinanceDetailBean.class)));
        TextView enter = w.findViewById(tv_awd_btn_enter);
        assertFalse(enter.isEnabled());
        // 0.99 is under the 1 yuan minimum, so the button stays off. Typing 1 turns it on, and
        // clearing the field turns it off again.
        type(w, et_awd_money, "0.99");
        assertFalse(enter.isEnabled());
        type(w, et_awd_money, "1");
        assertTrue(enter.isEnabled());
        type(w, et_awd_money, "");
        assertFalse(enter.isEnabled());
        // Input that breaks a rule is refused outright: 100.01 exceeds the 100.00 balance and
        // 1.005 has a third decimal, and both leave the field empty.
        type(w, et_awd_money, "100.01");
        assertEquals("", text(w, et_awd_money));
        type(w, et_awd_money, "1.005");
        assertEquals("", text(w, et_awd_money));
        // The all button fills in the whole balance, with its two decimals.
        tap(w, tv_awd_btn_all);
        assertEquals("100.00", text(w, et_awd_money));
    }

    @Test
    public void d0ShowsDrawsAndWithdrawsToADetail() throws Exception {
        // draw-info gives a 50.00 balance and only a bank name, with no card number.
        backend.ok("/app/my/draw/draw-info", "{\"balance\":\"50.00\",\"bank\":\"中国银行\",\"bank_logo\":\"\"}")
                .ok("/app/my/draw/draw-list", "{\"total\":1,\"data\":[{\"draw_at\":\"2024-01-01\",\"draw_money\":\"10.00\",\"bank\":\"中国银行\"}]}")
                .ok("/app/my/draw/with-draw", "{\"draw_at\":\"2024-01-02 09:00\",\"draw_money\":\"30.00\",\"bank\":\"中国银行\"}");
        ChannelD0Activity a = open(ChannelD0Activity.class, new Intent());
        waitUntil(() -> rows(a, rv_acd) == 1);
        assertEquals("可提现金额（元）：50.00", text(a, tv_acd_balance));
        tap(a, tv_acd_btn_withdraw);
        WithDrawActivity w = open(WithDrawActivity.class, next(a));
        // Here the bank shows without the (尾号…) suffix seen on the wallet path.
        assertEquals("中国银行", text(w, tv_awd_bank_name));
        withdraw(w, "30");
        Intent i = next(w);
        // The D0 withdrawal sends the amount as a query parameter, amount=30.
        assertEquals("30", backend.last("/app/my/draw/with-draw").getRequestUrl().queryParameter("amount"));
        WithDrawDetailActivity d = open(WithDrawDetailActivity.class, i);
        // The detail shows draw_money from the response, 30.00, not the typed 30. That is why it
        // reads ¥30.00 where the wallet path showed ¥20.
        assertEquals("¥30.00", text(d, tv_awdd_money));
        assertEquals("到账银行：中国银行", text(d, tv_awdd_bank));
    }

    @Test
    public void transferRecordsGroupByDayAndOpenTheDetail() {
        // One day holding two records gives three rows: a day header at 0 and the records at 1 and
        // 2. The header joins day_count and day_money into 共2笔 30.00元.
        backend.ok("/app/remittance/list", "[{\"day\":\"2024-01-01\",\"day_count\":\"2\",\"day_money\":\"30.00\",\"list\":["
                + "{\"id\":7,\"bank_name\":\"中国银行\",\"day\":\"2024-01-01\",\"money\":\"10.00\",\"remit_at\":\"10:00\"},"
                + "{\"id\":8,\"bank_name\":\"中国银行\",\"day\":\"2024-01-01\",\"money\":\"20.00\",\"remit_at\":\"11:00\"}]}]")
                .ok("/app/remittance/detail", "{\"money\":\"10.00\",\"remit_at\":\"2024-01-01 10:00\",\"bank_name\":\"中国银行\",\"bank_card_no\":\"6222****1234\",\"channel\":\"银联\"}");
        TransferMoneyListActivity a = open(TransferMoneyListActivity.class, new Intent());
        waitUntil(() -> rows(a, recyclerView) == 3);
        assertEquals("共2笔 30.00元", ((TextView) row(a, recyclerView, 0).itemView.findViewById(tvAllMoney)).getText().toString());
        tapItem(a, recyclerView, 1);
        Intent i = next(a);
        // Tapping row 1, the record with id 7, makes the list screen itself request the detail,
        // before the detail screen is opened.
        assertEquals("7", backend.last("/app/remittance/detail").getRequestUrl().queryParameter("id"));
        TransferMoneyDetailActivity d = open(TransferMoneyDetailActivity.class, i);
        assertEquals("¥10.00", text(d, tvMoney));
        assertEquals("6222****1234", text(d, tvBankNo));
    }
}
