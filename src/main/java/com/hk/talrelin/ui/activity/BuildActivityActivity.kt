/*
 * Runs a form for creating an activity. The user picks dates, available periods, a purpose, a
 * content type, coupons, coupon images and a color through dialogs. Each choice is stored on the
 * presenter p, either in its fields or in p.requestMap. Submit checks the inputs in a fixed order,
 * stops with a toast at the first failure, copies the values into requestMap and then calls
 * p.build(). Three inner adapters draw the partial-date rows, the send time slots and the chosen
 * coupons. Coupons come back from ChooseCouponActivity through onActivityResult, and coupon images
 * go through PictureSelector and p.upload.
 */
package com.hk.talrelin.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.color.ColorChooserDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.glide.GlideApp
import com.hk.talrelin.mvp.p.BuildActivityPresenter
import com.hk.talrelin.mvp.p.DateBean
import com.hk.talrelin.mvp.v.IBuildActivityView
import com.hk.talrelin.util.DateUtils
import com.hk.talrelin.util.FormatUtils
import com.hk.talrelin.util.GlideEngine
import com.hk.talrelin.util.ToastUtils
import com.hk.talrelin.widget.ChooseTimeBuildAcDialog
import com.hk.talrelin.widget.TimeAreaBuildAcDialog
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import com.jakewharton.rxbinding3.view.clicks
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import kotlinx.android.synthetic.main.activity_build_activity.*
import java.util.Date

//创建活动
class BuildActivityActivity :
    BaseMvpActivityKt<BuildActivityPresenter>(),
    IBuildActivityView,
    ColorChooserDialog.ColorCallback {
    /**
     * Creates the presenter that every handler below reads and writes through p, passing this
     * activity as both constructor arguments.
     */
    override fun initPresenter() {
        p = BuildActivityPresenter(this, this)
    }

    /**
     * View callback for a successful creation: it shows a "created successfully" toast and then
     * closes the screen.
     */
    override fun success() {
        ToastUtils.getInstance().showShortToast("创建成功")
        finish()
    }

    /**
     * The adapters are fields, so the click handlers, the init methods and onActivityResult all
     * use the same instances.
     */
    val dateAdapter = DateAdapter()
    val subDateAdapter = TimeAdapter()
    val couponAdapter = CouponAdapter()
    /**
     * Sets the title, wires every click handler and then fills the three lists. The date and slot
     * lists start from the presenter's dateList and subDateList.
     */
    override fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.tb_toolbar)
        toolbar.title = "创建活动"
        click()
        initDateRv()
        initSubDateRv()
        initCouponRv()
    }

    private fun click() {
        val toolbar = findViewById<Toolbar>(R.id.tb_toolbar)
        toolbar.navigationClicks().subscribe {
            finish()
        }
        //可用日期
        dateType.clicksFirst {
            MaterialDialog.Builder(this)
                .title("可用时段")
                .items(
                    "有效期内，所有时间发券",
                    "有效期内，部分时间发券"
                )
                .itemsCallback { dialog, itemView, position, text ->
                    dateType.text = text
                    // timeType takes the dialog position directly, so 0 means all time and 1 means
                    // partial time. Submit and DateAdapter both branch on these two values.
                    p.timeType = position
                    // Choosing all time empties the date rows. Choosing partial time appends one
                    // empty DateBean, so a row appears to be filled in, and choosing it again
                    // appends another empty row.
                    if (position == 0) {
                        p.dateList.clear()
                    } else p.dateList.add(DateBean("", ""))
                    dateAdapter.notifyDataSetChanged()
                    // Registers plus, minus and both time fields as child-click targets, so the
                    // listener set in initDateRv receives taps on them.
                    dateAdapter.addChildClickViewIds(R.id.jia, R.id.jian, R.id.startTime, R.id.endTime)
                    // The date section is visible only in partial mode.
                    dateGroup.visibility = if (p.timeType == 1) View.VISIBLE else View.GONE
                }
                .show()
        }
        //投放目的
        objective.clicksFirst {
            MaterialDialog.Builder(this)
                .title("投放目的")
                .items(
                    "客户回店",
                    "商家小程序"
                )
                .itemsCallback { dialog, itemView, position, text ->
                    objective.text = text
                    // The appid and path fields show only for the second option, and purpose
                    // becomes 10 for the first option and 20 for the second. Submit asks for appid
                    // and path only when purpose is 20.
                    groupObjective.visibility = if (position == 1) View.VISIBLE else View.GONE
                    p.purpose = if (position == 0) 10 else 20

                }
                .show()
        }
        //开始时间
        tvStartTime.clicksFirst {
            // The picked date string is both displayed and kept as p.startTime. Submit later
            // parses it with DateUtils.DATE_FORMAT.
            ChooseTimeBuildAcDialog(this, ChooseTimeBuildAcDialog.BASE_YEAR_DAY) {
                tvStartTime.text = it
                p.startTime = it
            }.show()
        }
        //结束时间
        tvEndTime.clicksFirst {
            // The end date is stored the same way, and submit rejects it if it parses earlier than
            // the start.
            ChooseTimeBuildAcDialog(this, ChooseTimeBuildAcDialog.BASE_YEAR_DAY) {
                tvEndTime.text = it
                p.endTime = it
            }.show()
        }
        //添加发券时间段
        btnTimeArea.clicksFirst {
            // Appends an empty slot. Submit refuses to continue while any slot is still empty, so
            // each new slot has to be filled by tapping it.
            subDateAdapter.addData("")
        }
        //添加优惠券
        addCoupon.clicksFirst {
            // The current send type and chosen coupons are passed to the picker. Its result comes
            // back in onActivityResult.
            ChooseCouponActivity.start(
                this, ChooseCouponActivity.REQUEST_CODE,
                p.sendType, couponAdapter.data as ArrayList<ChooseCouponActivity.CouponBean>
            )
        }
        //选择发放内容
        contentType.clicksFirst {
            // A content type can be chosen only after both activity dates are set; otherwise a
            // toast asks for the dates first.
            if (p.startTime.isNotEmpty() && p.endTime.isNotEmpty()) {
                MaterialDialog.Builder(this)
                    .items(listOf("单张券", "礼包"))
                    .itemsCallback { dialog, itemView, position, text ->
                        contentType.text = text
                        couponGroup.visibility = View.VISIBLE
                        val sendType =
                            if (position == 0)//单张券
                                10
                            else
                                20
                        addCoupon.text = "添加优惠券"
                        // Switching between single coupon (10) and gift pack (20) clears the
                        // coupons already picked, because the picker was given the old sendType.
                        // Choosing the same type again keeps them.
                        if (p.sendType != sendType) {
                            p.sendType = sendType
                            couponAdapter.setNewData(null)
                        }

                    }
                    .show()
            } else ToastUtils.getInstance().showShortToast("请先选择活动时间")
        }
        //选择颜色
        color.clicksFirst {
            // A fixed palette. With allowUserColorInput(false) only these colors can be chosen,
            // and the choice arrives in onColorSelection.
            val colors = intArrayOf(
                Color.parseColor("#63b359"),
                Color.parseColor("#2c9f67"),
                Color.parseColor("#509fc9"),
                Color.parseColor("#5885cf"),
                Color.parseColor("#9062c0"),
                Color.parseColor("#d09a45"),
                Color.parseColor("#e4b138"),
                Color.parseColor("#ee903c"),
                Color.parseColor("#dd6549"),
                Color.parseColor("#cc463d")
            )
            ColorChooserDialog.Builder(this, R.string.color_dialog_title_activity)
                .customColors(colors, null)
                .allowUserColorInput(false)
                .cancelButton(R.string.color_dialog_cancel)
                .doneButton(R.string.color_dialog_done)
                .show(this)
        }
        //提交
        sumit.clicksFirst {
            // Checks run from top to bottom and the first one that fails shows a toast and
            // returns. requestMap may then already hold the earlier keys; a later submit
            // overwrites the same keys.
            val name = etName.text.toString().trim()
            if (name.isEmpty()) {
                ToastUtils.getInstance().showShortToast("请输入活动名称")
                return@clicksFirst
            }
            p.requestMap["name"] = name

            val subName = etSubName.text.toString().trim()
            if (subName.isEmpty()) {
                ToastUtils.getInstance().showShortToast("请输入活动副标题")
                return@clicksFirst
            }
            p.requestMap["title"] = subName

            if (p.startTime.isEmpty() || p.endTime.isEmpty()) {
                ToastUtils.getInstance().showShortToast("请选择活动时间")
                return@clicksFirst
            }
            // Both dates are parsed and compared. Equal start and end dates pass; only a start
            // after the end fails.
            if (DateUtils.stringToDate(p.startTime, DateUtils.DATE_FORMAT)
                    .compareTo(DateUtils.stringToDate(p.endTime, DateUtils.DATE_FORMAT)) > 0
            ) {
                ToastUtils.getInstance()
                    .showShortToast("结束时间不可早于开始时间")
                return@clicksFirst
            }
            // A start at or before the current moment is still accepted when it falls on today.
            // For example, today's date passes, while yesterday's date gets the "cannot be earlier
            // than now" toast.
            if (DateUtils.stringToDate(
                    p.startTime,
                    DateUtils.DATE_FORMAT
                ).compareTo(Date()) <= 0
            ) {//开始时间小于等于当前时间

                //是否是今日
                if (!DateUtils.isToday(
                        DateUtils.stringToDate(
                            p.startTime,
                            DateUtils.DATE_FORMAT
                        ).time
                    )
                ) {
                    ToastUtils.getInstance()
                        .showShortToast("活动时间不可早于当前时间")
                    return@clicksFirst
                }
            }

            p.requestMap["start_at"] = p.startTime
            p.requestMap["end_at"] = p.endTime

            //可用时段
            p.requestMap["periods_mode"] = p.timeType
            // In partial mode every date row needs both ends, a start not after its end, and a
            // range inside the activity dates. In all-time mode periods is sent with both lists
            // empty.
            if (p.timeType == 1) {
                val dateList = p.dateList
                if (dateList.any {
                        it.startAt.isEmpty() || it.endAt.isEmpty()
                    }) {
                    ToastUtils.getInstance().showShortToast("请选择可用时段")
                    return@clicksFirst
                }
                dateList.forEach {
                    if (DateUtils.stringToDate(it.startAt, DateUtils.DATE_FORMAT)
                            .compareTo(
                                DateUtils.stringToDate(
                                    it.endAt,
                                    DateUtils.DATE_FORMAT
                                )
                            ) > 0
                    ) {
                        ToastUtils.getInstance().showShortToast("结束时间不可早于开始时间")
                        return@clicksFirst
                    }
                    if (DateUtils.stringToDate(it.startAt, DateUtils.DATE_FORMAT)
                            .compareTo(
                                DateUtils.stringToDate(
                                    p.startTime,
                                    DateUtils.DATE_FORMAT
                                )
                            ) < 0
                        ||
                        DateUtils.stringToDate(it.endAt, DateUtils.DATE_FORMAT).compareTo(
                            DateUtils.stringToDate(
                                p.endTime,
                                DateUtils.DATE_FORMAT
                            )
                        ) > 0
                    ) {
                        ToastUtils.getInstance().showShortToast("可用时段必须在活动时间内")
                        return@clicksFirst
                    }
                }
                // periods is built as available_date, a list of start/end maps from the date rows,
                // plus available_time, a list of start/end maps from the slots.
                val map = mutableMapOf<String, Any>()
                map["available_date"] = dateList.map {
                    mapOf(
                        "start" to it.startAt,
                        "end" to it.endAt
                    )
                }
                val subDateList = p.subDateList
                // A slot that was added but never picked is still an empty string, and that blocks
                // submit.
                if (subDateList.any { it.isEmpty() }) {
                    ToastUtils.getInstance().showShortToast("请选择发券时间段")
                    return@clicksFirst
                }
                // Each slot string is split on "-", with the first part as start and the second as
                // end; for example "a-b" gives start "a" and end "b".
                map["available_time"] = subDateList.map {
                    val split = it.split("-")
                    mapOf(
                        "start" to split[0],
                        "end" to split[1]
                    )
                }
                p.requestMap["periods"] = map
            } else
                p.requestMap["periods"] = mapOf(
                    "available_date" to listOf<String>(),
                    "available_time" to listOf<String>()
                )

            //投放目的
            p.requestMap["purpose"] = p.purpose
            // For purpose 20, both appid and path must be non-empty. They are kept on p and sent
            // together under mini_programs.
            if (p.purpose == 20) {
                val appid = etAppid.text.toString().trim()
                if (appid.isEmpty()) {
                    ToastUtils.getInstance().showShortToast("请输入小程序appid")
                    return@clicksFirst
                }
                p.appid = appid
                val path = etPath.text.toString().trim()
                if (path.isEmpty()) {
                    ToastUtils.getInstance().showShortToast("请输入小程序path")
                    return@clicksFirst
                }
                p.path = path
                p.requestMap["mini_programs"] =
                    mutableMapOf(
                        "appid" to p.appid,
                        "path" to p.path
                    )
            }

            // The threshold must be non-empty, parse to a number above zero and pass
            // FormatUtils.detectionDoubleDecimal. "0" fails, and so does "abc", which becomes 0.0
            // through the null fallback. The trimmed text is sent as it is.
            val drawLimit = etLimit.text.toString().trim()
            if (drawLimit.isEmpty()) {
                ToastUtils.getInstance().showShortToast("请输入领取要求")
                return@clicksFirst
            }
            if ((drawLimit.toDoubleOrNull() ?: 0.0) <= 0) {
                ToastUtils.getInstance().showShortToast("请输入合法数字")
                return@clicksFirst
            }
            if (!FormatUtils.detectionDoubleDecimal(drawLimit)) {
                ToastUtils.getInstance().showShortToast("请输入合法数字")
                return@clicksFirst
            }
            p.requestMap["threshold"] = drawLimit

            // send_type is written before the coupon check, and at least one coupon is required.
            p.requestMap["send_type"] = p.sendType
            val data = couponAdapter.data

            if (data.size == 0) {
                ToastUtils.getInstance().showShortToast("请完善发放内容")
                return@clicksFirst
            }
            // Each coupon sends its id and the four image URLs that photo() stored on it.
            val coupons = data.map {
                mutableMapOf(
                    "id" to it.id,
                    "big_image" to it.maxPic,
                    "small_image" to it.minPic,
                    "wx_big_image" to it.maxPicWx,
                    "wx_small_image" to it.minPicWx
                )
            }
            p.requestMap["coupons"] = coupons


            // Reached only when every check above has passed; the filled requestMap is then handed
            // to p.build().
            p.build()
        }
        //减
        ivJian.clicks()
            .subscribe {
                // Parses the threshold and subtracts one, while non-numeric text is left alone.
                // Because the Double is written back, "5" becomes "4.0". The value can go to zero
                // or below, which submit rejects.
                etLimit.text.toString().toDoubleOrNull()?.let {
                    etLimit.setText("${it - 1}")
                }
            }
        //加
        ivJia.clicks()
            .subscribe {
                // The same as minus, but adding one. For example, "2.5" becomes "3.5".
                etLimit.text.toString().toDoubleOrNull()?.let {
                    etLimit.setText("${it + 1}")
                }
            }

    }

    //可用日期

    private fun initDateRv() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewDate)
        // Plus appends an empty row and minus removes the tapped row. Each time field opens a date
        // picker that writes into the row at the tapped position and then redraws the list.
        dateAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.jia -> {
                    p.dateList.add(DateBean("", ""))
                    dateAdapter.notifyDataSetChanged()
                }
                R.id.jian -> {
                    p.dateList.removeAt(position)
                    dateAdapter.notifyDataSetChanged()
                }
                R.id.startTime -> {
                    //选择开始时间
                    ChooseTimeBuildAcDialog(this, ChooseTimeBuildAcDialog.BASE_YEAR_DAY) {
                        p.dateList[position].startAt = it
                        dateAdapter.notifyDataSetChanged()
                    }.show()
                }
                R.id.endTime -> {
                    //选择结束时间
                    ChooseTimeBuildAcDialog(this, ChooseTimeBuildAcDialog.BASE_YEAR_DAY) {
                        p.dateList[position].endAt = it
                        dateAdapter.notifyDataSetChanged()
                    }.show()
                }
            }
        }
        // The adapter is loaded from p.dateList, the list that the handlers above edit.
        dateAdapter.setNewData(p.dateList)
        recyclerView.adapter = dateAdapter
    }

    //子时间段
    private fun initSubDateRv() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewTime)
        // Tapping a slot's delete view removes that slot through the adapter. Tapping the slot
        // itself opens the time-range dialog, whose result replaces the entry at that position in
        // p.subDateList.
        subDateAdapter.setOnItemChildClickListener { adapter, view, position ->
            adapter.remove(position)
        }
        subDateAdapter.setOnItemClickListener { adapter, view, position ->
            TimeAreaBuildAcDialog(this) {
                p.subDateList[position] = it
                subDateAdapter.notifyItemChanged(position)
            }.show()
        }
        subDateAdapter.setNewData(p.subDateList)
        recyclerView.adapter = subDateAdapter
        // Only R.id.delete is registered, so the child-click listener fires only for that view.
        subDateAdapter.addChildClickViewIds(R.id.delete)
    }

    //优惠券
    private fun initCouponRv() {
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerViewCoupon)
        // picL uploads the large image (body 2), picS uploads the small image (body 1), and remove
        // drops the coupon from the list.
        couponAdapter.setOnItemChildClickListener { adapter, view, position ->
            when (view.id) {
                R.id.picL ->
                    photo(couponAdapter.data[position], 2)
                R.id.picS ->
                    photo(couponAdapter.data[position], 1)
                R.id.remove ->
                    couponAdapter.remove(position)
            }

        }
        recyclerView.adapter = couponAdapter
        couponAdapter.addChildClickViewIds(R.id.remove, R.id.picS, R.id.picL)
    }

    /**
     * Picks one image from the gallery, compressed and without a camera option. body 1 means the
     * small image and any other value means the large one. That choice sets both the upload tag
     * and which pair of fields receives the result.
     */
    fun photo(data: ChooseCouponActivity.CouponBean, body: Int) {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .isCamera(false)
            .isCompress(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    // Uses the compressed path of the first picked item. If that path is null,
                    // nothing is uploaded.
                    result[0]?.compressPath?.let {
                        // The callback map's ali_url goes into minPic or maxPic and its url goes
                        // into the Wx field. The coupon object is changed in place, and then the
                        // list is redrawn.
                        p.upload(
                            it,
                            if (body == 1) "pay_gift_small" else "pay_gift_big"
                        ) { path ->
                            if (body == 1) {
                                data.minPic = path["ali_url"]
                                data.minPicWx = path["url"]
                            } else {
                                data.maxPic = path["ali_url"]
                                data.maxPicWx = path["url"]
                            }
                            couponAdapter.notifyDataSetChanged()

                        }
                    }
                }

                // Cancelling leaves the coupon's images unchanged.
                override fun onCancel() {

                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the coupon picker's result with RESULT_OK and a non-null intent is handled. Its
        // "data" list replaces the whole coupon list.
        if (requestCode == ChooseCouponActivity.REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            val list =
                data.getParcelableArrayListExtra<ChooseCouponActivity.CouponBean>("data")
            if (list != null) {
                // The button reads "add again" when sending a single coupon or when exactly five
                // coupons came back, and "continue adding" otherwise.
                if (p.sendType == 10 || list.size == 5) {
                    addCoupon.text = "重新添加"
                } else {
                    addCoupon.text = "继续添加"
                }
                couponAdapter.setNewData(list)
            }
        }
    }

    // 颜色选择
    override fun onColorSelection(dialog: ColorChooserDialog, selectedColor: Int) {
        color.setBackgroundColor(selectedColor)
        // Masks off alpha and formats the RGB part as six lowercase hex digits. For example,
        // 0xFF63B359 and 0xFFFFFF give 0x63B359, which is sent as "#63b359".
        p.requestMap["bg_color"] = "#" + String.format("%06X", (0xFFFFFF and selectedColor))
            .toLowerCase()
    }

    /**
     * If no color is ever chosen, bg_color is never put into requestMap.
     */
    override fun onColorChooserDismissed(dialog: ColorChooserDialog) {}

    //时间段adapter
    inner class DateAdapter :
        BaseQuickAdapter<DateBean, BaseViewHolder>(R.layout.item_buildac_choose_time) {
        override fun convert(helper: BaseViewHolder, item: DateBean) {
            // In partial-time mode, the last row, or the only row, shows plus and hides minus.
            // Every other row hides plus and shows minus. In all-time mode both stay visible.
            if (p.timeType == 1) {
                helper.setGone(R.id.jia, true)
                helper.setGone(R.id.jian, true)
                // Worked case: with three rows, positions 0 and 1 show minus and position 2 shows
                // plus. A single row shows only plus.
                if (data.size == 1 || helper.adapterPosition == data.size - 1) {
                    helper.setGone(R.id.jia, false).setGone(R.id.jian, true)
                } else {
                    helper.setGone(R.id.jia, true).setGone(R.id.jian, false)
                }
            } else {
                helper.setGone(R.id.jia, false)
                helper.setGone(R.id.jian, false)
            }
            // Both time fields show the row's strings as stored, so they stay empty until a date
            // is picked.
            helper
                .setText(R.id.startTime, item.startAt)
                .setText(R.id.endTime, item.endAt)
        }

    }

    //子时间段adapter
    inner class TimeAdapter :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_buildac_time_sub) {
        override fun convert(helper: BaseViewHolder, item: String) {
            // Each slot is shown as its raw string, which is empty for a newly added slot.
            helper.setText(R.id.subDateArea, item)
        }

    }

    //优惠券adapter
    inner class CouponAdapter :
        BaseQuickAdapter<ChooseCouponActivity.CouponBean, BaseViewHolder>(R.layout.item_build_activity_coupon) {
        override fun convert(helper: BaseViewHolder, item: ChooseCouponActivity.CouponBean) {
            // Coupons are numbered from 1 by adapter position, so the third row reads "券3".
            helper
                .setText(R.id.titleTv, item.title)
                .setText(R.id.no, "券${helper.adapterPosition + 1}")
            // Glide's fallback drawable is used when the URL is null, so a coupon without an
            // uploaded image shows the default picture.
            GlideApp.with(this@BuildActivityActivity)
                .load(item.minPic)
                .fallback(R.mipmap.ic_build_activity_pic_s)
                .into(helper.getView<ImageView>(R.id.picS))
            GlideApp.with(this@BuildActivityActivity)
                .load(item.maxPic)
                .fallback(R.mipmap.ic_build_activity_pic_l)
                .into(helper.getView<ImageView>(R.id.picL))
        }

    }

    override fun getLayoutId(): Int {
        return R.layout.activity_build_activity
    }

    companion object {
        /**
         * Opens this screen from a fragment for a result, with request code 100, so the result
         * goes back to that fragment. c is used only to build the Intent.
         */
        fun start(f: Fragment, c: Context) {
            f.startActivityForResult(Intent(c, BuildActivityActivity::class.java), 100)
        }
    }
}
