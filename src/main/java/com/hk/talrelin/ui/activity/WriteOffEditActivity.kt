/*
 * Screen for redeeming a coupon against an order amount the cashier types in. The intent's "data"
 * extra picks one of two coupon shapes, and each fills the shared couponDetails map and leastCost
 * and watches the amount field. Amounts below leastCost show a warning and pass through
 * undiscounted. Otherwise the presenter computes the split and calls back showData, which
 * re-enables the confirm button. On confirm, the screen either posts the write-off straight to the
 * presenter, which reports back through writeOffSuccess, or opens the scan-to-collect screen with
 * the amounts as extras.
 */
package com.hk.talrelin.ui.activity

import android.Manifest
import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.alibaba.fastjson.JSON
import com.hk.talrelin.R
import com.hk.talrelin.app.App
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.bean.CouponDetailBeanNew
import com.hk.talrelin.bean.CouponWriteOffDetailBean
import com.hk.talrelin.mvp.p.WriteOffEditPresenterNew
import com.hk.talrelin.mvp.v.IWriteOffEditActivityView
import com.hk.talrelin.util.CashierInputFilter
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.bindLifecycle
import com.jakewharton.rxbinding3.view.clicks
import com.jakewharton.rxbinding3.widget.textChanges
import com.tbruyelle.rxpermissions2.RxPermissions

import kotlinx.android.synthetic.main.activity_write_off_edit.*

import java.math.BigDecimal

/**
 * 核销
 */
class WriteOffEditActivity : BaseMvpActivityKt<WriteOffEditPresenterNew>(), IWriteOffEditActivityView {
    /**
     * Minimum order amount the coupon needs; it stays 0.0 when the first bean has no coupon, and
     * 0.0 makes every non-empty amount go to the presenter's calculation in both branches.
     */
    private var leastCost = 0.0
    private var couponCode = ""
    /**
     * Store name, coupon type and coupon name, serialized as JSON for the scan screen and the
     * feedback screen.
     */
    private val couponDetails = HashMap<String, String>()

    override fun initPresenter() {
        p = WriteOffEditPresenterNew(this, this)
    }

    override fun initView() {
        tb_toolbar.title = "核销优惠券"
        setSupportActionBar(tb_toolbar)
        // Falls back to an empty string when the extra is absent, so later map entries never hold
        // null.
        couponCode =
            (intent.getStringExtra("couponCode") ?: "").also { couponCode = it }         // 优惠券id

        // Only these two bean types are handled; any other extra sets up no text watcher, and
        // leastCost stays 0.0.
        when (val dataBean = intent.getSerializableExtra("data")) {
            is CouponWriteOffDetailBean -> {
                couponDetails["store_name"] = SPUtils.getInstance().getString("STORE_NAME")
                couponDetails["coupon_type_trans_id"] = dataBean.couponType!!
                couponDetails["coupon_name"] = dataBean.couponTitle!!
                tvAwoeCouponName.text = dataBean.couponTitle                                                // 优惠许名称
                tvAwoeCouponType.text = if (dataBean.couponType == "1") "折扣券" else "代金券"      // 优惠券类型
                tvAwoeCouponStore.text = "适用门店：" + SPUtils.getInstance().getString("STORE_NAME")         // 优惠券适用门店
                etAwoeMoney.filters = arrayOf(CashierInputFilter(9999999.99))
                // The null coupon case keeps leastCost at 0.0, which means there is no threshold.
                leastCost = dataBean.coupon?.leastCost ?: 0.0
                // 这里首先需要判断当前的订单大于多少钱才可以优惠-- 有可能不需要
                etAwoeMoney.textChanges().bindLifecycle(this).subscribe {
                    if (it.isNotEmpty()) {
                        // A zero leastCost skips the warning, and a negative one always shows it.
                        // For leastCost 50.0, typing "30" gives 30 < 50, so the warning shows with
                        // pay "30" and discount "0"; typing "60" goes to calcMoney instead.
                        if (leastCost != 0.0 && (!(leastCost > 0.00) || BigDecimal(it.toString()).compareTo(
                                BigDecimal(leastCost.toString())
                            ) < 0)
                        ) {
                            // 当前订单没有达到优惠的标准
                            tvAwoeWran.visibility = View.VISIBLE
                            tvAwoePay.text = it.toString()
                            tvAwoeDiscountedPrice.text = "0"
                            tvAwoeBtnEnter.isEnabled = true
                        } else {
                            tvAwoeWran.visibility = View.GONE
                            tvAwoeBtnEnter.isEnabled = false
                            // The button stays disabled until showData returns the computed
                            // amounts.
                            p.calcMoney(couponCode, it.toString())
                        }
                    } else {
                        tvAwoeBtnEnter.isEnabled = false
                        tvAwoePay.text = ""
                        tvAwoeDiscountedPrice.text = ""
                    }
                }
            }
            is CouponDetailBeanNew -> {
                couponDetails["store_name"] = SPUtils.getInstance().getString("STORE_NAME")
                couponDetails["coupon_type_trans_id"] = dataBean.couponType
                couponDetails["coupon_name"] = dataBean.couponName
                leastCost = dataBean.couponData.leastCost
                tvAwoeCouponName.text = dataBean.couponName
                tvAwoeCouponType.text = dataBean.typeStr
                tvAwoeCouponStore.visibility = View.GONE
                etAwoeMoney.filters = arrayOf(CashierInputFilter(9999999.99))
                etAwoeMoney.textChanges().bindLifecycle(this).subscribe {
                    if (it.isNotEmpty()) {
                        // This branch has no special case for zero. BigDecimal(0.0) <= any
                        // non-negative amount, so a zero leastCost always takes the calculation
                        // path.
                        if (BigDecimal(leastCost) <= BigDecimal(it.toString().toDouble())) {
                            tvAwoeWran.visibility = View.GONE
                            tvAwoeBtnEnter.isEnabled = false
                            // This call is keyed by the member coupon number rather than
                            // couponCode.
                            p.calcFranchiseeMoney(dataBean.memberCouponNum, etAwoeMoney.text.toString())
                        } else {
                            // 当前订单没有达到优惠的标准
                            tvAwoeWran.visibility = View.VISIBLE
                            tvAwoeDiscountedPrice.text = "0"
                            tvAwoePay.text = it.toString()
                            tvAwoeBtnEnter.isEnabled = true
                        }
                    } else {
                        tvAwoeBtnEnter.isEnabled = false
                        tvAwoePay.text = ""
                        tvAwoeDiscountedPrice.text = ""
                    }
                }
            }
        }

        tvAwoeBtnEnter.clicks().map {
            // Confirm clicks are mapped to whether the displayed pay amount equals zero, so "0"
            // and "0.00" both give true.
            tvAwoePay.text.toString().toBigDecimal().toDouble() == BigDecimal(0).toDouble()
        }.bindLifecycle(this).subscribe {
            // This repeats the threshold test from typing: below leastCost, the scan screen gets
            // only the raw amount and remarks, with no coupon fields.
            if (BigDecimal(leastCost) > BigDecimal(etAwoeMoney.text.toString().toDouble())) {
                RxPermissions(this).request(Manifest.permission.CAMERA).bindLifecycle(this).subscribe {
                    if (!it) return@subscribe
                    startActivity(ScanCodeCollectionActivity_ing::class.java, Bundle().apply {
                        HashMap<String, String>().also { map ->
                            putSerializable("requestData", map.apply {
                                map["money"] = etAwoeMoney.text.toString()
                                map["amount"] = etAwoeMoney.text.toString()
                                map["mch_remarks"] = etAwoeRemark.text.toString()
                            })
                        }
                    })
                }
            } else {
                // A franchisee coupon whose computed pay is zero leaves nothing to collect, so it
                // is written off directly without a scan. writeOffSuccess follows when the
                // presenter succeeds.
                if (it && intent.getSerializableExtra("data") is CouponDetailBeanNew) {
                    p.writeOffCoupon(mapOf(
                        "coupon_num" to couponCode,
                        "amount" to etAwoeMoney.text.toString(),
                        "remake" to etAwoeRemark.text.toString()
                    ))
                } else {
                    RxPermissions(this).request(Manifest.permission.CAMERA).bindLifecycle(this).subscribe {
                        if (!it) return@subscribe
                        startActivity(ScanCodeCollectionActivity_ing::class.java, Bundle().apply {
                            HashMap<String, String>().also { map ->
                                putSerializable("requestData", map.apply {
                                    // 添加付款金额
                                    map["money"] = etAwoeMoney.text.toString()
                                    // This is the post-discount pay amount, while "money" keeps
                                    // the amount as typed.
                                    map["amount"] = tvAwoePay.text.toString()
                                    map["discount_amount"] = tvAwoeDiscountedPrice.text.toString()
                                    // The coupon code comes from the intent's couponCode for the
                                    // first bean type and from the bean itself for franchisee
                                    // coupons, which also add member_num.
                                    when (val serializableExtra = intent.getSerializableExtra("data")) {
                                        is CouponWriteOffDetailBean -> {
                                            // 添加优惠券id
                                            map["coupon_code"] = couponCode
                                        }

                                        is CouponDetailBeanNew -> {
                                            // 加盟商优惠券
                                            map["coupon_code"] = serializableExtra.memberCouponNum
                                            map["member_num"] = serializableExtra.memberNum
                                        }
                                    }

                                    // This is the Bundle's putString, so couponDetail travels as
                                    // its own extra beside requestData rather than inside the map.
                                    putString("couponDetail", JSON.toJSONString(couponDetails))
                                    // 添加备注
                                    map["mch_remarks"] = etAwoeRemark.text.toString()
                                })
                            }
                        })
                    }
                }
            }
        }
    }

    /**
     * 在获取到当前金额, 显示出计算过的金额
     */
    override fun showData(dealAmount: String, discountAmount: String) {
        // Both amounts are shown to two decimals; for example, a discount of "12.5" is displayed
        // as "12.50".
        tvAwoeDiscountedPrice.text = String.format("%.2f", BigDecimal(discountAmount).toDouble())
        tvAwoePay.text = String.format("%.2f", BigDecimal(dealAmount).toDouble())
        tvAwoeBtnEnter.isEnabled = true
    }

    /**
     * Reports the write-off to the feedback screen with an amount of "0.00" and the coupon details
     * as JSON.
     */
    override fun writeOffSuccess() {
        val args = Bundle()
        args.putString("orderType", "mobile")
        args.putString("amount", "0.00")
        args.putInt("code", OperateFeedbackActivity.RECEIPT_SUCCESS)
        args.putString("couponDetail", JSON.toJSONString(couponDetails))
        // Closes the franchisee coupon detail screen when App.findActivity returns one, so that
        // closing the feedback screen does not return the user to it.
        App.findActivity(FranchiseeCouponDetailActivity::class.java)?.finish()
        startActivity(OperateFeedbackActivity::class.java, args)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow closes this screen, and the event is still passed to the superclass.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }

    override fun getLayoutId(): Int = R.layout.activity_write_off_edit
}
