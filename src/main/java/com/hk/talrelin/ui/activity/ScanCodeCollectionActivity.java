/*
 * Lets a cashier key in an amount and start a payment for it, in one of three ways. Enter sends
 * the amount and remark either to a camera scanning screen when the "data" extra is empty, or to a
 * QR code screen with a random request id and the merchant, store and staff numbers from SPUtils.
 * Cash asks for confirmation and calls the presenter's cashPay, whose success callback opens the
 * feedback screen. HuaBei asks the presenter for installment details; its success callback shows a
 * HuaBeiDialog and, once an installment is picked, hands off the same way as Enter with extra
 * installment fields. After each hand-off the amount label, keyboard content and remark are
 * cleared.
 */
package com.hk.talrelin.ui.activity;

import android.Manifest;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.hk.talrelin.R;
import com.hk.talrelin.app.BaseMvpActivity;
import com.hk.talrelin.bean.HuaBeiInstallmentDetailsBean;
import com.hk.talrelin.mvp.p.ScanCodeCollectionActivityPresenter;
import com.hk.talrelin.mvp.v.IScanCodeCollectionActivityView;
import com.hk.talrelin.util.RandomStringUtils;
import com.hk.talrelin.util.SPUtils;
import com.hk.talrelin.util.ToastUtils;
import com.hk.talrelin.widget.HuaBeiDialog;
import com.hk.talrelin.widget.NumberKeyboardView;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * 扫码收款
 */
public class ScanCodeCollectionActivity extends BaseMvpActivity<ScanCodeCollectionActivityPresenter> implements IScanCodeCollectionActivityView {

    @BindView(R.id.tb_toolbar)
    Toolbar tbToolbar;

    @BindView(R.id.nkv_ascc)
    NumberKeyboardView nkvAscc;
    @BindView(R.id.tv_ascc_money)
    TextView tvAsccMoney;
    @BindView(R.id.tv_btn_ascc_remark)
    TextView tvBtnAsccRemark;

    @BindView(R.id.tv_ascc_name)
    TextView tvAsccName;

    /**
     * The "data" intent extra; only its emptiness is checked, and an absent or empty value selects
     * the scan flow over the QR flow, both for Enter and for HuaBei.
     */
    private String data;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan_code_collection;
    }

    @Override
    protected void initPresenter() {
        p = new ScanCodeCollectionActivityPresenter(this, this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_btn_ascc_remark)
    public void onViewClicked() {
        // The dialog is prefilled with the current remark and accepts 1 to 20 characters; the
        // negative "重置" button empties the remark instead of just closing.
        new MaterialDialog.Builder(mContext)
                .title("添加备注")
                // 输入类型为文本
                .inputType(InputType.TYPE_CLASS_TEXT)
                // 输入范围
                .inputRange(1, 20)
                // 输入提示 和输入值
                .input(
                        "",
                        tvBtnAsccRemark.getText(),
                        (MaterialDialog dialog, CharSequence remark) -> {
                            tvBtnAsccRemark.setText(remark);
                        }
                )
                .positiveText("确定")
                .negativeColor(Color.parseColor("#8E8E8E"))
                .negativeText("重置")
                .onNegative((dialog, which) -> {
                    tvBtnAsccRemark.setText("");
                })
                .show();
    }

    /**
     * Builds a six-character string by appending six nextInt(10) results, each 0 to 9, so leading
     * zeros are kept, e.g. 0, 4, 5, 1, 9, 3 gives "045193".
     */
    private String getRandomSix(){
        Random ne = new Random();//实例化一个random的对象ne
        String si = "";
         for(int i=0 ; i<6 ; i++){
            si += ne.nextInt(10);//为变量赋随机值0-9
        }
         return si;
    }

    @Override
    public void initView() {
        data = getIntent().getStringExtra("data");
        // An empty "data" extra gives the "扫码收款" title; any other value gives "二维码收款".
        tbToolbar.setTitle(TextUtils.isEmpty(data) ? "扫码收款" : "二维码收款");
        setSupportActionBar(tbToolbar);

        tvAsccName.setText("收银员：" + SPUtils.getInstance().getString("NAME"));

        // The keyboard reports its amount string on each change, and the label mirrors it.
        nkvAscc.setMoneyCountResult(money -> tvAsccMoney.setText(money));
        nkvAscc.setKeyboardEnterListener(new NumberKeyboardView.KeyboardEnterListener() {
            // Acts only when the amount is non-empty and greater than zero, so "" or "0" does
            // nothing; text that is not a number makes new BigDecimal throw NumberFormatException.
            @Override
            public void onEnterClick(String money) {
                //二维码 || 扫码
                if (!TextUtils.isEmpty(money) && new BigDecimal(money).compareTo(BigDecimal.ZERO) > 0) {
                    Map<String, String> map = new HashMap<>();
                    Bundle bundle = new Bundle();

                    // Both keys carry the BigDecimal form of the keyed text: "12.50" stays "12.50"
                    // with its scale, while "007" becomes "7".
                    map.put("amount", new BigDecimal(money).toString());
                    map.put("money", new BigDecimal(money).toString());
                    map.put("mch_remarks", tvBtnAsccRemark.getText().toString());

                    // The lambda keeps a reference to map and bundle, so the fields cleared below
                    // do not change a request still waiting for the permission answer. If the
                    // camera is denied, no screen opens, and the entry has already been cleared.
                    if (TextUtils.isEmpty(data)) {
                        new RxPermissions(ScanCodeCollectionActivity.this)
                                .request(Manifest.permission.CAMERA)
                                .subscribe(aBoolean -> {
                                    if (aBoolean) {
                                        bundle.putSerializable("requestData", (Serializable) map);
                                        startActivity(ScanCodeCollectionActivity_ing.class, bundle);
                                    }
                                });
                    } else {
                        // Only the QR flow adds a 32-character random req_id and the stored
                        // merchant, store and staff numbers.
                        map.put("req_id", RandomStringUtils.INSTANCE.GetRandomString(32));
                        map.put("merchant_num", SPUtils.getInstance().getString("MERCHANT_NUM"));
                        map.put("store_num", SPUtils.getInstance().getString("STORE_NUM"));
                        map.put("staff_num", SPUtils.getInstance().getString("STAFF_NUM"));

                        // The cast succeeds because the map is a HashMap, which implements
                        // Serializable.
                        bundle.putSerializable("requestData", (Serializable) map);
                        startActivity(QRCodeCollectionActivity.class, bundle);
                    }
                    tvAsccMoney.setText("");
                    nkvAscc.setContent("");
                    tvBtnAsccRemark.setText("");
                }

            }

            @Override
            public void onCashClick(String money) {

                // Uses the same greater-than-zero check as Enter. The raw keyed text, not its
                // BigDecimal form, is passed to cashPay, and clearing waits for cashPaySuccess.
                if (!TextUtils.isEmpty(money) && new BigDecimal(money).compareTo(new BigDecimal(0)) > 0) {
                    //现金
                    new MaterialDialog.Builder(mContext)
                            .content("是否选择现金支付")
                            .positiveText("确定")
                            .onPositive((dialog, which) -> {
                                p.cashPay(money, tvBtnAsccRemark.getText().toString());
                            })
                            .negativeText("取消")
                            .show();
                }

            }

            @Override
            public void onHuaBeiClick(String money) {
                //花呗
                p.huaBeiInstallMentDetails(money);
            }
        });

    }

    /**
     * Reads the keyboard content for "amount" before the clear at the end; reversing the order
     * would send an empty amount to the feedback screen.
     */
    @Override
    public void cashPaySuccess(String orderNo) {
        Bundle bundle = new Bundle();
        bundle.putString("amount", nkvAscc.getContent());
        bundle.putString("orderNo", orderNo);
        bundle.putInt("code", OperateFeedbackActivity.RECEIPT_SUCCESS);
        bundle.putString("orderType", "cash");
        startActivity(OperateFeedbackActivity.class, bundle);

        tvAsccMoney.setText("");
        nkvAscc.setContent("");
        tvBtnAsccRemark.setText("");
    }

    @Override
    public void huaBeiInstallMentDetailsSuccess(HuaBeiInstallmentDetailsBean bean, String money) {
        // A null bean means no details are available, so only the "请稍后再试" toast is shown.
        if (bean != null) {
            // The callback runs after the cashier picks an installment and receives that
            // installment as a string.
            new HuaBeiDialog(mContext, R.style.Dialog, bean,  installment -> {
                Map<String, String> map = new HashMap<>();
                Bundle bundle = new Bundle();

                map.put("amount", new BigDecimal(money).toString());
                map.put("money", new BigDecimal(money).toString());
                map.put("mch_remarks", tvBtnAsccRemark.getText().toString());
                map.put("hb_fq_num", installment);
                // Sends "100" when the commission bearer equals "商家" and "200" for any other
                // value.
                map.put("hb_fq_seller_percent", bean.getCommissionBearer().equals("商家") ? "100" : "200");
                map.put("mode_code", "huabei");

                if (TextUtils.isEmpty(data)) {
                    // Here this is the activity, because a lambda does not rebind it, whereas the
                    // anonymous listener above needed ScanCodeCollectionActivity.this.
                    new RxPermissions(this)
                            .request(Manifest.permission.CAMERA)
                            .subscribe(aBoolean -> {
                                if (aBoolean) {

                                    bundle.putSerializable("requestData", (Serializable) map);
                                    startActivity(ScanCodeCollectionActivity_ing.class, bundle);
                                }
                            });
                } else {
                    // The QR branch adds the same request id and stored numbers as Enter's QR
                    // branch, but opens HuaBeiQrActivity.
                    map.put("req_id", RandomStringUtils.INSTANCE.GetRandomString(32));
                    map.put("merchant_num", SPUtils.getInstance().getString("MERCHANT_NUM"));
                    map.put("store_num", SPUtils.getInstance().getString("STORE_NUM"));
                    map.put("staff_num", SPUtils.getInstance().getString("STAFF_NUM"));

                    bundle.putSerializable("requestData", (Serializable) map);
                    startActivity(HuaBeiQrActivity.class, bundle);
                }

                // Clearing happens only after an installment is chosen, so dismissing the dialog
                // without a choice keeps the amount and remark.
                tvAsccMoney.setText("");
                nkvAscc.setContent("");
                tvBtnAsccRemark.setText("");
            }).show();
        } else {
            ToastUtils.getInstance().showShortToast("请稍后再试");
        }
    }
}
