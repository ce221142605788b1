/*
 * Looks up a coupon by the code given to start and shows its details. The write-off button stays
 * disabled until showCoupon arrives. Coupon types "1" and "2" go with the code to
 * WriteOffEditActivity, and any other type is written off here under coupon_num. writeOffSuccess
 * then closes the screen.
 */
package com.hk.talrelin.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.bean.CouponDetailBeanNew
import com.hk.talrelin.mvp.p.FranchiseeCouponDetailPresenterNew
import com.hk.talrelin.mvp.v.IFranchiseeCouponDetailView
import com.hk.talrelin.util.ToastUtils
import kotlinx.android.synthetic.main.activity_write_off_detail.*

/**
 * 加盟商优惠券详情: discount and voucher coupons go on to WriteOffEditActivity, others are written off here.
 */
class FranchiseeCouponDetailActivity : BaseMvpActivityKt<FranchiseeCouponDetailPresenterNew>(), IFranchiseeCouponDetailView {
    // A missing extra gives an empty code, which is still sent to couponCalc.
    private val couponCode by lazy { intent.getStringExtra("couponCode") ?: "" }

    override fun initPresenter() {
        p = FranchiseeCouponDetailPresenterNew(this, this)
    }

    override fun getLayoutId(): Int = R.layout.activity_write_off_detail

    override fun initView() {
        tb_toolbar.title = "核销优惠券"
        tb_toolbar.setNavigationOnClickListener { finish() }
        // Disabled so no tap can happen before a coupon and its click listener exist.
        tvAwidBtnWriteOff.isEnabled = false
        p.couponCalc(couponCode)
    }

    override fun showCoupon(bean: CouponDetailBeanNew) {
        tvAwodCouponType.text = bean.typeStr
        tvAwodCouponName.text = bean.couponName
        tvAwodStore.text = bean.storeName
        tvAwodTermTime.text = "有效期：${bean.beginTimestamp}至${bean.endTimestamp}"
        tvAwodRemark.text = bean.couponData?.description
        tvAwidBtnWriteOff.isEnabled = true
        // The listener captures this bean, so a later showCoupon replaces it with one for the
        // newer bean.
        tvAwidBtnWriteOff.setOnClickListener {
            if (bean.couponType == "1" || bean.couponType == "2") {
                startActivity(WriteOffEditActivity::class.java, Bundle().apply {
                    // putSerializable requires CouponDetailBeanNew to be Serializable.
                    putSerializable("data", bean)
                    putString("couponCode", couponCode)
                })
            } else {
                p.writeOffCoupon(mapOf("coupon_num" to couponCode))
            }
        }
    }

    override fun writeOffSuccess() {
        ToastUtils.getInstance().showShortToast("核销成功")
        finish()
    }

    companion object {
        fun start(c: Context, couponCode: String) {
            c.startActivity(Intent(c, FranchiseeCouponDetailActivity::class.java).putExtra("couponCode", couponCode))
        }
    }
}
