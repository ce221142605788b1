/*
 * Shows a full-width dialog at the bottom of the screen that lists coupons for the user to pick
 * one. Tapping a row shows a check mark on that row. After 500 ms the dialog passes the chosen
 * coupon to callback and dismisses itself. The adapter is lazy and is first created when onCreate
 * attaches it to the RecyclerView. selectPositon is set by the click listener and read by convert
 * to decide which row shows the check.
 */
package com.hk.talrelin.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.bean.MerchantCouponBean
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.exts.io2main
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class ChooseCouponBuildAcDialog(context: Context,
                                themeId: Int,
                                val coupons: List<MerchantCouponBean>,
                                val callback:(chooseBean: MerchantCouponBean) -> Unit) : Dialog(context, themeId) {


    /**
     * The adapter holds a mutable copy of coupons, but the callback reads coupons[position] from
     * the original list, so the positions match only while neither list changes.
     */
    private val adapter: BaseQuickAdapter<MerchantCouponBean, BaseViewHolder> by lazy {
        object : BaseQuickAdapter<MerchantCouponBean, BaseViewHolder>(R.layout.item_coupon_build_ac, coupons.toMutableList()) {

            override fun convert(helper: BaseViewHolder, item: MerchantCouponBean) {
                // Only the row whose adapter position equals selectPositon shows ivChoose; while
                // it is -1, no row shows it.
                helper.setVisible(R.id.ivChoose, selectPositon == helper.adapterPosition)
                        .setText(R.id.tvCouponName, item.name)

            }

        }.apply {
            setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    selectPositon = position
                    // Every row is rebound because the previously checked row must also lose its
                    // mark, and its position is not stored anywhere.
                    adapter.notifyDataSetChanged()
                    // The delay gives the check mark time to appear before the coupon is delivered
                    // and the dialog closes.
                    Observable.timer(500, TimeUnit.MILLISECONDS)
                            .io2main()
                            .subscribe {
                                callback.invoke(coupons[position])
                                dismiss()
                            }


                }

            })
        }
    }


    /**
     * -1 means no coupon has been chosen yet.
     */
    internal var selectPositon = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_choose_coupon_build_ac)
        // Reassigning attributes applies the MATCH_PARENT width; changing params alone would not
        // resize the window.
        window!!.run {

            setGravity(Gravity.BOTTOM)

            val params = attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = params

            setWindowAnimations(R.style.PickerAnim)

        }
        val tvClose = findViewById<TextView>(R.id.tvClose)
        // Closing with this button dismisses without calling callback.
        tvClose.clicksFirst{
            dismiss()
        }

        val rvCoupon = findViewById<RecyclerView>(R.id.rvCoupon)
        rvCoupon.adapter = adapter


    }


}
