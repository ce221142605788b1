/*
 * Shows a list of coupons the presenter loads and lets the user pick some, optionally narrowed by
 * coupon type, then returns the picks to the caller. start() launches it for a result, passing a
 * sendType and the coupons chosen earlier. initView hands both to the presenter, sets the
 * selection cap, wires the filter panel and submit button, and then calls p.coupons(). The
 * presenter answers through data(), which pre-marks the earlier picks and fills the list. Submit
 * returns the marked coupons under the "data" extra.
 */
package com.hk.talrelin.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Parcel
import android.os.Parcelable
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.exts.setDrawableRight
import com.hk.talrelin.mvp.p.ChooseCouponPresenter
import com.hk.talrelin.mvp.v.IChooseCouponView
import com.hk.talrelin.util.SizeUtils
import com.hk.talrelin.util.ToastUtils
import com.hk.talrelin.util.default
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import kotlinx.android.synthetic.main.activity_choose_coupon.*

class ChooseCouponActivity : BaseMvpActivityKt<ChooseCouponPresenter>(), IChooseCouponView {

    override fun initPresenter() {
        p = ChooseCouponPresenter(this, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_choose_coupon
    }

    // Marks a coupon as selected when its id matches any coupon in p.selectedData, comparing each
    // pair. For example, incoming ids A, B, C with earlier pick B leaves only B marked. The
    // adapter then gets a new mutable copy of the list.
    override fun data(data: List<CouponBean>) {
        data.forEach {
            p.selectedData.forEach { s ->
                if (it.id == s.id) {
                    it.selected = true
                }
            }
        }
        couponAdapter.setNewInstance(data.toMutableList())
    }

    // Selection cap read by the item click handler. initView sets it to 1 when sendType is 10 and
    // to 5 otherwise.
    var maxSelect = 0

    override fun initView() {
        tb_toolbar.title = "选择优惠券"
        tb_toolbar.navigationClicks().default(this).subscribe {
            finish()
        }

        // Must be set before p.coupons() runs so that data() can pre-mark the earlier picks. An
        // absent extra gives an empty list.
        p.selectedData = intent.getParcelableArrayListExtra<CouponBean>("selected") ?: arrayListOf()
        val sendType = intent.getIntExtra("sendType", 0)
        maxSelect =
            if (sendType == 10) {
                tip.visibility = View.GONE
                1
            } else {
                5
            }
        p.sendType = sendType

        filterBtn.clicksFirst {
            dialog()
        }

        submit.clicksFirst {
            // Reads selection only from the list currently in the adapter. After a filter reload,
            // data() re-marks only from p.selectedData, so toggles made before the reload do not
            // carry over.
            val mData = couponAdapter.data.filter { data ->
                data.selected
            }
            if (mData.isEmpty()) {
                ToastUtils.getInstance().showShortToast("请选择优惠券")
                return@clicksFirst
            }
            // Copies minPic and maxPic from the caller's earlier coupon with the same id. Coupons
            // picked only on this screen keep the values from the loaded list.
            mData.forEach { bean ->
                p.selectedData.forEach {
                    if (bean.id == it.id) {
                        bean.maxPic = it.maxPic
                        bean.minPic = it.minPic
                    }
                }
            }
            setResult(Activity.RESULT_OK, Intent().putParcelableArrayListExtra("data", mData as ArrayList<CouponBean>))
            finish()
        }

        initFilter()
        initCoupon()
        p.coupons()
    }

    // -1 means no type filter. CouponTypeAdapter.convert reads this value to decide which item is
    // highlighted.
    var typeSelectPosition = -1

    private val typeAdapter: CouponTypeAdapter by lazy {
        CouponTypeAdapter(
            this,
            R.layout.item_coupon_type,
            mutableListOf<FilterBean>(
                FilterBean("1", "折扣券"),
                FilterBean("2", "满减券")
            )
        )
    }

    private fun initFilter() {
        recyclerViewType.apply {
            // Tapping the highlighted type again clears the filter by setting couponType to "".
            // Any other tap stores that item's id: position 1 gives "2". The panel is then toggled
            // and the list reloaded.
            typeAdapter.setOnItemClickListener { _, _, position ->
                if (typeSelectPosition == position) {
                    typeSelectPosition = -1
                    p.couponType = ""
                } else {
                    typeSelectPosition = position
                    p.couponType = typeAdapter.data[position].id
                }
                // A full refresh is needed so the previously highlighted item is rebound without
                // its highlight.
                typeAdapter.notifyDataSetChanged()
                dialog()
                p.coupons()
            }
            adapter = typeAdapter
        }
    }

    private val couponAdapter: CouponAdapter by lazy {
        CouponAdapter(R.layout.item_choose_coupon)
    }

    private fun initCoupon() {
        recyclerView.apply {
            couponAdapter.setOnItemClickListener { _, _, position ->
                couponAdapter.data[position].selected = !couponAdapter.data[position].selected
                val filter = couponAdapter.data.filter {
                    it.selected
                }
                // Undo the toggle when it would exceed the allowed number of selections
                if (filter.size > maxSelect) {
                    couponAdapter.data[position].selected = !couponAdapter.data[position].selected
                }
                couponAdapter.notifyDataSetChanged()
            }
            adapter = couponAdapter
        }
    }

    data class FilterBean(val id: String, val name: String)

    class CouponTypeAdapter(
        val activity: ChooseCouponActivity,
        layoutId: Int,
        data: MutableList<FilterBean>
    ) : BaseQuickAdapter<FilterBean, BaseViewHolder>(layoutId, data) {
        /**
         * Highlight and text colour depend on whether this row's adapter position equals the
         * activity's typeSelectPosition.
         */
        override fun convert(holder: BaseViewHolder, item: FilterBean) {
            holder
                .setBackgroundResource(
                    R.id.name, if (activity.typeSelectPosition == holder.adapterPosition)
                    R.drawable.bg_coupon_filter_selected else R.drawable.bg_coupon_filter_unselected
                )
                .setTextColor(
                    R.id.name,
                    if (activity.typeSelectPosition == holder.adapterPosition) Color.parseColor("#ffffff") else Color.parseColor(
                        "#444444"
                    )
                )
                .setText(R.id.name, item.name)
        }
    }

    class CouponAdapter(layoutId: Int) : BaseQuickAdapter<CouponBean, BaseViewHolder>(layoutId) {
        override fun convert(holder: BaseViewHolder, item: CouponBean) {
            holder.setText(R.id.title, item.title)
                .setVisible(R.id.select, item.selected)
        }
    }

    // Parcelled field by field. createFromParcel must read in the same order writeToParcel writes:
    // id, title, the four price strings, then selected as 1 or 0.
    data class CouponBean(
        val id: String, val title: String,
        var minPic: String? = null, var maxPic: String? = null,
        var minPicWx: String? = null, var maxPicWx: String? = null,
        var selected: Boolean = false
    ) : Parcelable {
        companion object {
            @Suppress("unused")
            @JvmField
            val CREATOR: Parcelable.Creator<CouponBean> = object : Parcelable.Creator<CouponBean> {
                override fun createFromParcel(parcel: Parcel): CouponBean {
                    // id and title are asserted non-null, so a parcel holding null for either
                    // throws on read.
                    return CouponBean(
                        parcel.readString()!!,
                        parcel.readString()!!,
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readString(),
                        parcel.readInt() != 0
                    )
                }

                override fun newArray(size: Int): Array<CouponBean?> {
                    return arrayOfNulls(size)
                }

            }
        }

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(id)
            dest.writeString(title)
            dest.writeString(minPic)
            dest.writeString(maxPic)
            dest.writeString(minPicWx)
            dest.writeString(maxPicWx)
            dest.writeInt(if (selected) 1 else 0)
        }

    }

    private fun dialog() {
        // Toggles the filter panel. The arrow shows down when the panel is hidden and up when it
        // is shown, drawn at 10dp.
        dialog.visibility = if (dialog.visibility == View.GONE) View.VISIBLE else View.GONE
        filterBtn.setDrawableRight(
            if (dialog.visibility == View.GONE) R.mipmap.ic_down else R.mipmap.ic_up, SizeUtils.dp2px(10f)
        )
    }

    companion object {
        const val REQUEST_CODE = 44454

        /**
         * The caller gets the chosen coupons in its result under "data" with the given
         * requestCode. REQUEST_CODE is one value a caller can pass.
         */
        fun start(a: Activity, requestCode: Int, sendType: Int, selectedData: ArrayList<CouponBean>) {
            a.startActivityForResult(
                Intent(a, ChooseCouponActivity::class.java)
                    .putExtra("sendType", sendType)
                    .putParcelableArrayListExtra("selected", selectedData),
                requestCode
            )
        }
    }

}
