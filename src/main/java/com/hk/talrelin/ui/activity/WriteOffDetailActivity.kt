/*
 * Shows the details of one coupon passed in through the intent and lets the user write it off.
 * initView fills the labels from the coupon and sets the write-off button's state from its status.
 * On click, coupon types "1" and "2" go to WriteOffEditActivity, and type "3" is written off
 * directly through the presenter. The presenter then reports back through couponWriteOffSuccess,
 * which closes the screen.
 */
package com.hk.talrelin.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View

import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.CouponWriteOffDetailBean
import com.hk.talrelin.mvp.p.WriteOffDetailActivityPresenter
import com.hk.talrelin.mvp.v.IWriteOffDetailActivityView
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.ToastUtils
import kotlinx.android.synthetic.main.activity_write_off_detail.*

/**
 * 核销详情
 */
class WriteOffDetailActivity : BaseMvpActivity<WriteOffDetailActivityPresenter>(),IWriteOffDetailActivityView {
    override fun getLayoutId(): Int {
        return R.layout.activity_write_off_detail
    }

    override fun initPresenter() {
        p = WriteOffDetailActivityPresenter(this,this)
    }

    override fun initView() {
        // The cast throws if the "data" extra is missing or has another type, so callers must
        // always supply a CouponWriteOffDetailBean.
        val dataBean = intent.getSerializableExtra("data") as CouponWriteOffDetailBean
        tb_toolbar.title = "核销优惠券"
        setSupportActionBar(tb_toolbar)

        // Any coupon type other than "1", "2" or "3", including null, leaves the type label blank.
        when (dataBean?.couponType) {
            "1" -> {
                tvAwodCouponType.text = "折扣券"
            }
            "2" -> {
                tvAwodCouponType.text = "代金券"
            }
            "3" -> {
                tvAwodCouponType.text = "兑换券"
            }
            else -> {
                tvAwodCouponType.text = ""
            }
        }
        tvAwodStore.text = SPUtils.getInstance().getString("MERCHANT_NAME")
        tvAwodCouponName.text = dataBean?.couponTitle
        // storeName is a collection. A null or empty one means every store, and a list such as
        // ["A","B"] becomes "仅限A,B使用".
        tvAwodApplyStore.text = if(dataBean?.coupon?.storeName.isNullOrEmpty()){
            "全部门店可用"
        }else{
            "仅限${dataBean?.coupon?.storeName?.joinToString(",")}使用"
        }
        tvAwodTermTime.text = "有效期：${dataBean?.beginTimestamp}至${dataBean?.endTimestamp}"

        // Only useableType 1 means every time slot. Any other value, null included, shows
        // dateTimeStr.
        if (dataBean?.coupon?.useableType != 1) {
            tvAwodUsableDate.text = "可用时段：${dataBean?.coupon?.dateTimeStr}"
        } else {
            tvAwodUsableDate.text = "可用时段：全部时段"
        }
        tvAwodRemark.text = dataBean?.coupon?.description
        // A null status, or one outside 0 to 4, leaves the button as the layout defines it.
        when (dataBean?.status) {
            //未开始
            0 -> {
                tvAwidBtnWriteOff.isEnabled = false
                tvAwidBtnWriteOff.setBackgroundResource(R.drawable.shape_write_off_detail_btn_will)
                tvAwidBtnWriteOff.text = "未开始"
            }
            //进行中
            1 ->
                if(dataBean?.consumedAt.isNullOrEmpty()){
                    // An ongoing coupon with no consumedAt keeps the button enabled. Only its
                    // background changes here.
                    tvAwidBtnWriteOff.setBackgroundResource(R.drawable.shape_write_off_detail_btn)
                }else{
                    tvAwidBtnWriteOff.isEnabled = false
                    tvAwidBtnWriteOff.setBackgroundResource(R.drawable.shape_write_off_detail_btn_will)
                    tvAwidBtnWriteOff.text = "已核销"
                }
            //已结束
            2 -> {
                tvAwidBtnWriteOff.isEnabled = false
                tvAwidBtnWriteOff.setBackgroundResource(R.drawable.shape_write_off_detail_btn_over)
                tvAwidBtnWriteOff.text = "已结束"
            }
            //	3、已使用
            3 -> {
                tvAwidBtnWriteOff.isEnabled = false
                tvAwidBtnWriteOff.setBackgroundResource(R.drawable.shape_write_off_detail_btn_over)
                tvAwidBtnWriteOff.text = "已核销"
            }
            //	4、已失效
            4 -> {
                tvAwidBtnWriteOff.isEnabled = false
                tvAwidBtnWriteOff.setBackgroundResource(R.drawable.shape_write_off_detail_btn_over)
                tvAwidBtnWriteOff.text = "已失效"
            }
        }
        tvAwidBtnWriteOff.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                // The click path depends on the coupon type, and any other type makes the click do
                // nothing.
                when (dataBean?.couponType) {
                    "1",
                    "2" -> {
                        var bundle = Bundle()
                        bundle.putSerializable("data", dataBean)
                        // couponCode comes from this activity's own intent, so callers must pass
                        // it next to "data".
                        bundle.putString("couponCode",getIntent()?.getStringExtra("couponCode"))
                        startActivity(
                            WriteOffEditActivity::class.java,
                            bundle
                        )
                        // Finishing takes this screen off the back stack, so leaving the edit
                        // screen does not return here.
                        finish()
                    }
                    "3" -> {
                        //兑换券一键核销
                        p.couponWriteOff(intent?.getStringExtra("couponCode"), intent?.getStringExtra("userType"))
                    }
                    else -> {
                    }
                }

            }
        })
    }

    // Runs once the presenter reports that a type "3" write-off succeeded: it shows a toast and
    // closes the screen.
    override fun couponWriteOffSuccess() {
        ToastUtils.getInstance().showShortToast("核销成功")
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button closes the screen, and the item is still passed on to super,
        // whose result is returned.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }
}
