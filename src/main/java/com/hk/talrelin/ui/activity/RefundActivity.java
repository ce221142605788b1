/*
 * Lets the user key in a refund amount for an order on a custom number keyboard, add an optional
 * short remark, and confirm with the login password before the presenter sends the refund. The
 * order number, order type, refundable amount and a huaBei flag come from the launching intent,
 * and the refundable amount caps the keyboard and fills the hint. Pressing the keyboard's enter
 * key opens a password dialog whose callback fills requestMap and calls orderRefund. The presenter
 * answers through orderRefundSuccess or orderRefundFaield, and both open OperateFeedbackActivity
 * with a result code and the submitted request map.
 */
package com.hk.talrelin.ui.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseMvpActivity;
import com.hk.talrelin.mvp.p.RefundActivityPresenter;
import com.hk.talrelin.mvp.v.IRefundActivityView;
import com.hk.talrelin.widget.NumberKeyboardView;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class RefundActivity extends BaseMvpActivity<RefundActivityPresenter> implements IRefundActivityView {
    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;
    @BindView(R.id.tv_refund_money)
    TextView tvRefundMoney;
    @BindView(R.id.tv_refund_btn_remark)
    TextView tvRefundBtnRemark;
    @BindView(R.id.nkv_refund)
    NumberKeyboardView nkvRefund;
    @BindView(R.id.tv_refund_btn_remark_update)
    TextView tvRefundBtnRemarkUpdate;

    /**
     * Filled in the password callback and later put into the feedback bundle, so the feedback
     * screen sees exactly the values that were submitted.
     */
    private Map<String, String> requestMap = new HashMap<>();
    private String canAmount;

    @Override
    protected void initPresenter() {
        p = new RefundActivityPresenter(this, this);
    }

    @Override
    public void initView() {
        tbToolbar.setTitle("退款");
        setSupportActionBar(tbToolbar);
        String orderNo = getIntent().getStringExtra("orderNo");
        String orderType = getIntent().getStringExtra("orderType");
        // When huaBei is true the amount is fixed at canAmount: it is prefilled below and keyboard
        // input no longer changes the shown amount.
        boolean huaBei = getIntent().getBooleanExtra("huaBei", false);
        canAmount = getIntent().getStringExtra("canAmount");
        tvRefundMoney.setHint("可退款金额" + canAmount + "元");
        if (huaBei) {
            tvRefundMoney.setText(canAmount);
            nkvRefund.setContent(canAmount);
        }
        // canAmount must be a non-null numeric string here; "12.50", for example, caps keyboard
        // input at 12.5.
        nkvRefund.setMaxMoney(Float.parseFloat(canAmount));
        nkvRefund.setMoneyCountResult(money -> {
            if (!huaBei) {
                tvRefundMoney.setText(money);
            }
        });
        nkvRefund.setEnterTxt("确定");
        nkvRefund.setKeyboardEnterListener(new NumberKeyboardView.KeyboardEnterListener() {
            @Override
            public void onEnterClick(String money) {
                // An empty or non-positive amount such as "" or "0" is ignored without any
                // message, so only an amount above zero opens the password dialog.
                if (TextUtils.isEmpty(money) || Float.parseFloat(money) <= 0) {
                    return;
                }
                // The password must be 6 to 25 characters, and the request is built only inside
                // the input callback, so closing the dialog sends nothing.
                new MaterialDialog.Builder(mContext)
                        .content("为确认操作人身份，请输入登录密码")
                        .inputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)
                        .inputRange(6, 25)
                        .input("", "", (dialog, input) -> {
                            // The map is a field reused across attempts, so each put overwrites
                            // the previous attempt's value under the same key.
                            requestMap.put("order_number", orderNo);
                            requestMap.put("passwd", input.toString());
                            requestMap.put("refund_money", money);
                            // The remark is read at submit time, so whatever the remark dialog
                            // last set, or an empty reset, is what gets sent.
                            requestMap.put("remark", tvRefundBtnRemark.getText().toString());
                            requestMap.put("type", orderType);
                            p.orderRefund(requestMap);
                        })
                        .positiveText("确定")
                        .show();

            }

            @Override
            public void onCashClick(String money) {
            }

            @Override
            public void onHuaBeiClick(String money) {
            }
        });
    }

    /**
     * Both remark views open the same dialog, while the all button puts the full refundable amount
     * into both the display and the keyboard so the two stay in agreement.
     */
    @OnClick({R.id.tv_refund_btn_all, R.id.tv_refund_btn_remark, R.id.tv_refund_btn_remark_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_refund_btn_remark:
                buildRemarkDialog();
                break;
            case R.id.tv_refund_btn_all:
                tvRefundMoney.setText(canAmount);
                nkvRefund.setContent(canAmount);
                break;
            case R.id.tv_refund_btn_remark_update:
                buildRemarkDialog();
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_refund;
    }

    /**
     * Prefills the dialog with the current remark and accepts 1 to 20 characters; submitting shows
     * the update view, and the reset button clears the remark and hides that view again.
     */
    private void buildRemarkDialog() {
        new MaterialDialog.Builder(mContext)
                .title("添加备注")
                .inputType(InputType.TYPE_CLASS_TEXT)
                .inputRange(1, 20)
                .input("", tvRefundBtnRemark.getText(), new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        tvRefundBtnRemark.setText(input);
                        tvRefundBtnRemarkUpdate.setVisibility(View.VISIBLE);
                    }
                }).positiveText("确定").onPositive(new MaterialDialog.SingleButtonCallback() {
            @Override
            public void onClick(MaterialDialog dialog, DialogAction which) {
                dialog.dismiss();
            }
        }).negativeText("重置").negativeColor(Color.parseColor("#AEAEAE"))
                .onNegative((dialog, which) -> {
                    tvRefundBtnRemark.setText("");
                    tvRefundBtnRemarkUpdate.setVisibility(View.GONE);
                })
                .show();
    }

    @Override
    public void orderRefundSuccess(JSONObject resultRes) {
        String refund_status_code = resultRes.getString("refund_status_code");
        Bundle bundle = new Bundle();
        // The field is a HashMap, which is Serializable, and the cast lets the whole request
        // travel to the feedback screen.
        bundle.putSerializable("data", (Serializable) this.requestMap);
        // Statuses "0" and "1" close this screen before the feedback screen opens, "2" leaves it
        // open underneath, and any other value opens feedback with no code in the bundle.
        switch (refund_status_code) {
            case "0":
                bundle.putInt("code", OperateFeedbackActivity.REFUNDING);
                finish();
                break;
            case "1":
                bundle.putInt("code", OperateFeedbackActivity.REFUND_SUCCESS);
                finish();
                break;
            case "2":
                bundle.putInt("code", OperateFeedbackActivity.REFUND_FAILED);
                break;
        }
        startActivity(OperateFeedbackActivity.class, bundle);
    }

    @Override
    public void orderRefundFaield(String err_code, String message) {
        Bundle bundle = new Bundle();
        bundle.putInt("code", OperateFeedbackActivity.REFUND_FAILED);
        bundle.putSerializable("data", (Serializable) this.requestMap);
        bundle.putString("msg", message);
        startActivity(OperateFeedbackActivity.class, bundle);
    }
}
