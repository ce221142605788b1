/*
 * Fills a coupon preview card from the list of BuildCouponBean rows passed in the "data" extra,
 * and finishes with the merchant name from SPUtils. Each row is matched by its title and writes
 * into one preview view. The validity and usable-time views are built up across several rows by
 * appending to their current text, so the order of the list decides what they end up showing. The
 * coupon name is either composed from the threshold and reduction rows (type id "2") or copied
 * from the name row.
 */
package com.hk.talrelin.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem

import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import com.hk.talrelin.bean.BuildCouponBean
import com.hk.talrelin.util.DateUtils
import com.hk.talrelin.util.SPUtils

import kotlinx.android.synthetic.main.activity_coupon_preview.*

import java.util.Calendar
import java.util.Date

class CouponPreviewActivity : BaseActivity() {
    override fun getLayoutId(): Int {
        return R.layout.activity_coupon_preview
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tb_toolbar.title = "优惠券预览"
        setSupportActionBar(tb_toolbar)

        // The caller must put an ArrayList<BuildCouponBean> under "data"; the cast fails if the
        // extra is missing or of another type.
        val data = intent.getSerializableExtra("data") as ArrayList<BuildCouponBean>
        for (beanBuild in data) {
            if (beanBuild.title == "卡券颜色") {
                // colorStr must be a colour string that Color.parseColor accepts; a null or
                // malformed value throws here.
                flAcp.setBgColor(Color.parseColor(beanBuild.couponColorBean?.colorStr))
                tvAcp.setTextColor(Color.parseColor(beanBuild.couponColorBean?.colorStr))
            }
            if (beanBuild.title == "优惠券类型") {
                tvAcpType.text = beanBuild.couponTypeBean?.name
                // Rescans the whole list, so the threshold and reduction rows may come before or
                // after the type row. For example, reduction "20" and threshold "100" in that
                // order give ",减20元" and then "满100元,减20元"; an empty content counts as "0".
                if (beanBuild.couponTypeBean?.id == "2") {
                    var couponName = ""
                    for (j in 0 until data.size) {
                        // the threshold always goes in front of what was built so far
                        if (data[j].title == "使用门槛") {
                            couponName = "满" + (if (data[j].content.isNullOrEmpty()) {
                                "0"
                            } else {
                                data[j].content
                            }) + "元" + couponName
                        }
                        if (data[j].title == "减免金额") {
                            couponName += ",减"
                            couponName += if (data[j].content.isNullOrEmpty()) {
                                "0"
                            } else {
                                data[j].content
                            }
                            couponName += "元"
                        }
                    }
                    tvAcpCouponName.text = couponName
                } else {
                    // If no row is titled "优惠券名称", the name view keeps its layout text.
                    for (j in 0 until data.size) {
                        if (data[j].title == "优惠券名称") {
                            tvAcpCouponName.text = data[j].content
                        }
                    }
                }
            }
            if (beanBuild.title == "适用门店") {
                if (beanBuild.content == "全部门店") {
                    tvAcpApplyStore.text = "全部门店均可使用"
                } else if (beanBuild.content == "部分门店") {
                    tvAcpApplyStore.text = "仅限部分门店可使用"
                }
            }
            // Sets the start date; the "过期时间" row appends "至" and the end, so the start row has to
            // come first.
            if (beanBuild.title == "生效时间") {
                tvAcpValidityPeriod.text = beanBuild.content
            }
            if (beanBuild.title == "过期时间") {
                tvAcpValidityPeriod.text = tvAcpValidityPeriod.text.toString() + "至" + beanBuild.content
            }
            // Shows today plus N days, with N taken from content, which must parse as an integer
            // or toInt throws.
            if (beanBuild.title == "领取后X天生效") {
                if (!beanBuild.content.isNullOrEmpty()) {
                    val calendar = Calendar.getInstance()
                    calendar.time = Date()
                    calendar.add(Calendar.DATE, beanBuild.content!!.toInt())
                    tvAcpValidityPeriod.text = DateUtils.dateToDateTime(calendar.time, "yyyy-MM-dd HH:mm")
                }
            }
            if (beanBuild.title == "有效天数") {
                if (!beanBuild.content.isNullOrEmpty()) {
                    // Counts from the date already shown by an earlier row, which has to be in the
                    // "yyyy-MM-dd HH:mm" pattern to parse, or from now if the view is empty. A
                    // shown start S gives "S至S+N days"; an empty view gives "至" followed by now
                    // plus N days.
                    val nowTime: Date = if (tvAcpValidityPeriod.text.isNullOrEmpty()) {
                        Date()
                    } else {
                        DateUtils.stringToDate(tvAcpValidityPeriod.text.toString(), "yyyy-MM-dd HH:mm")
                    }
                    val calendar = Calendar.getInstance()
                    calendar.time = nowTime
                    calendar.add(Calendar.DATE, beanBuild.content!!.toInt())
                    tvAcpValidityPeriod.text =
                        tvAcpValidityPeriod.text.toString() + "至" + DateUtils.dateToDateTime(
                            calendar.time,
                            "yyyy-MM-dd HH:mm"
                        )
                }
            }
            if (beanBuild.title == "可用时段") {
                // Resets the time text, so the weekday and time-range rows that follow build on an
                // empty or "全部时段" base.
                tvAcpApplyTime.text = if (beanBuild.content == "全部时段") {
                    "全部时段"
                } else {
                    ""
                }
            }
            if (beanBuild.title == "日期选择" && beanBuild.usableDate != null) {
                // The first weekday name replaces the text, and each further name is joined with
                // "，".
                for (j in 0 until beanBuild.usableDate!!.size) {
                    if (j == 0) {
                        tvAcpApplyTime.text = beanBuild.usableDate!![j].week_name
                    } else {
                        tvAcpApplyTime.text =
                            tvAcpApplyTime.text.toString() + "，" + beanBuild.usableDate!![j].week_name
                    }
                }
            }
            if (beanBuild.title == "时间选择") {
                // The first range goes on a new line after the weekdays, and later ranges follow
                // with "，", e.g. "周一，周二\n09:00至12:00，14:00至18:00".
                for (j in beanBuild.couponTimeArea.indices) {
                    if (j == 0) {
                        tvAcpApplyTime.text =
                            tvAcpApplyTime.text.toString() + "\n" + beanBuild.couponTimeArea[j].start_time + "至" + beanBuild.couponTimeArea[j].end_time
                    } else {
                        tvAcpApplyTime.text =
                            tvAcpApplyTime.text.toString() + "，" + beanBuild.couponTimeArea[j].start_time + "至" + beanBuild.couponTimeArea[j].end_time
                    }
                }

            }
        }
        // Set after the loop, so no row can change the merchant name.
        tvAcpMerchantName.text = SPUtils.getInstance().getString("MERCHANT_NAME")
    }
}
