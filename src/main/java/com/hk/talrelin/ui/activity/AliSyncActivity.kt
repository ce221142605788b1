/*
 * Shows an edit form for a store's Alipay shop record and lets the user either submit it for sync
 * or clear an existing sync. The record is looked up by the store number passed in the launch
 * intent. initView asks the presenter for the record, and getDataSuccess fills the form and builds
 * the category picker. syncSuccess and closeSuccess are presenter callbacks that update the status
 * afterwards. The fields status, categoryCode and areas hold the codes behind the visible labels,
 * and the submit handler reads all three. The submit button's text, enabled state and click action
 * all follow the current status code.
 */
package com.hk.talrelin.ui.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.bean.AlipayShopInfoBean
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.p.AliSyncPresenter
import com.hk.talrelin.mvp.v.IAliSyncView
import com.hk.talrelin.util.ToastUtils
import com.hk.talrelin.widget.NewAreaPickerView

class AliSyncActivity : BaseMvpActivityKt<AliSyncPresenter>(), IAliSyncView {
    override fun initPresenter() {
        p = AliSyncPresenter(this, this)
    }

    /**
     * Code of the chosen category, sent as shop_category; tvCategory shows only its name, so the
     * two must be set together.
     */
    var categoryCode = ""
    /**
     * Area code parts, taken from the loaded record or from the picker's code split on "-". For
     * example, "11-1101-110101" becomes three parts. The list is sent as store_area.
     */
    var areas: List<String> = listOf()
    /**
     * Current status code; it starts as an empty string, which syncBtnStatus and the submit
     * handler treat like any code other than "99" or "031".
     */
    var status = ""
    override fun getDataSuccess(data: AlipayShopInfoBean) {
        // Without params the form stays empty and status keeps its previous value; a null area
        // name list leaves tvArea with null text.
        data.params?.let {
            findViewById<EditText>(R.id.etName).setText(it.storeName)
            findViewById<TextView>(R.id.tvArea).text = it.storeAreaName?.joinToString("-")
            areas = it.storeArea ?: listOf()
            findViewById<EditText>(R.id.etAddress).setText(it.storeAddress)
            findViewById<EditText>(R.id.etPhone).setText(it.phone)
            findViewById<TextView>(R.id.tvCategory).text = it.shopCategoryName
            categoryCode = it.shopCategory ?: ""
            //显示状态
            findViewById<TextView>(R.id.tvStatus).visibility = if (it.status == "0") View.GONE else View.VISIBLE
            findViewById<TextView>(R.id.tvStatus).text = "审核结果：${when (it.status) {
                "031" -> "已提交审核"
                "99" -> "审核通过"
                "-1" -> "失败"
                else -> "未同步"
            }}"
            // A null status is treated as "0", so the button offers a fresh sync.
            syncBtnStatus(it.status ?: "0")
            status = it.status ?: "0"
        }
        // With no category list, categoryDialog stays null and tapping the category does nothing.
        data.category?.let {
            buidCategoryDialog(it)
        }
    }

    private var categoryDialog: MaterialDialog? = null
    /**
     * Two-level picker: an item without mcc is taken directly, while one with mcc opens a second
     * list of its children. Codes are read with !!, so a null code throws on selection.
     */
    fun buidCategoryDialog(list: List<AlipayShopInfoBean.Category>) {
        categoryDialog = MaterialDialog.Builder(mContext)
            .items(list.map { it.name })
            .itemsCallback(object : MaterialDialog.ListCallback {
                override fun onSelection(
                    dialog: MaterialDialog?,
                    itemView: View?,
                    position: Int,
                    text: CharSequence?
                ) {
                    if (list[position].mcc == null) {
                        findViewById<TextView>(R.id.tvCategory).text = text
                        categoryCode = list[position].code!!
                    } else {
                        MaterialDialog.Builder(mContext)
                            .items(list[position].mcc!!.map { it.name })
                            .itemsCallback(object : MaterialDialog.ListCallback {
                                override fun onSelection(
                                    dialog: MaterialDialog?,
                                    itemView: View?,
                                    pos: Int,
                                    text: CharSequence?
                                ) {
                                    findViewById<TextView>(R.id.tvCategory).text = text
                                    // position from the outer callback picks the parent, and pos
                                    // picks the child within its mcc list.
                                    categoryCode = list[position].mcc!![pos].code!!
                                }
                            })
                            .show()
                    }
                }
            })
            .build()
    }

    /**
     * status arrives as a display label and is mapped back to a code; any unrecognised label
     * becomes "0", which re-enables a fresh sync.
     */
    override fun syncSuccess(status: String) {
        findViewById<TextView>(R.id.tvStatus).visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvStatus).text = "审核结果：$status"
        this.status = when (status) { "已提交审核" -> "031"; "审核通过" -> "99"; "失败" -> "-1"; else -> "0" }
        syncBtnStatus(this.status)
    }

    /**
     * Resets only the status and button; the form fields, areas and categoryCode keep their values
     * for a new submission.
     */
    override fun closeSuccess() {
        findViewById<TextView>(R.id.tvSubmit).text = "确认同步"
        findViewById<TextView>(R.id.tvSubmit).isEnabled = true
        findViewById<TextView>(R.id.tvStatus).visibility = View.GONE
        status = "0"
    }


    /**
     * Button rules: "99" turns it into the clear action, "031" disables it, and anything else
     * offers sync.
     */
    private fun syncBtnStatus(status: String) {
        when (status) {
            "99" -> {
                findViewById<TextView>(R.id.tvSubmit).text = "清除同步记录"
                findViewById<TextView>(R.id.tvSubmit).isEnabled = true
            }
            "031" -> {
                findViewById<TextView>(R.id.tvSubmit).text = "已提交审核"
                findViewById<TextView>(R.id.tvSubmit).isEnabled = false
            }
            else -> {
                findViewById<TextView>(R.id.tvSubmit).text = "确认同步"
                findViewById<TextView>(R.id.tvSubmit).isEnabled = true
            }
        }
    }

    override fun initView() {
        findViewById<Toolbar>(R.id.tb_toolbar).title="同步支付宝"
        findViewById<Toolbar>(R.id.tb_toolbar).setNavigationOnClickListener { finish() }
        // The record is fetched once per view initialisation; a missing extra sends an empty store
        // number.
        p.alipayShopInfo(intent.getStringExtra("storeNum")?:"")
        findViewById<TextView>(R.id.tvArea).clicksFirst {
            NewAreaPickerView(mContext, R.style.Dialog)
                .setOnAddresResutlCallBack(object : NewAreaPickerView.OnAddresResutlCallBack {
                    override fun resultCallBack(code: String, provinceName: String?) {
                        findViewById<TextView>(R.id.tvArea).text = provinceName
                       // The picker's code string is split on "-" into the parts sent as
                       // store_area.
                       areas=code.split("-")
                    }

                })
                .showAllChina("1")
        }
        findViewById<TextView>(R.id.tvCategory).clicksFirst {
            categoryDialog?.show()
        }
        findViewById<TextView>(R.id.tvSubmit).clicksFirst {
            // Status "031" is never handled here because the button is disabled in that state.
            if (status=="99"){
                MaterialDialog.Builder(this@AliSyncActivity)
                    .title("是否清除同步记录")
                    .positiveText("清除")
                    .onPositive(object : MaterialDialog.SingleButtonCallback {
                        override fun onClick(dialog: MaterialDialog, which: DialogAction) {
                            // After clearing succeeds, the presenter calls closeSuccess.
                            p.alipayShopClose(intent.getStringExtra("storeNum")?:"")
                        }
                    })
                    .negativeText("取消")
                    .show()
            }else{
                // Fields are checked in form order, and the first empty one shows a toast and
                // aborts the submit.
                if (findViewById<EditText>(R.id.etName).text.toString().isEmpty()) {
                    ToastUtils.getInstance().showShortToast("请输入门店名称")
                    return@clicksFirst
                }
                // Only the labels are checked, not areas or categoryCode, so a label filled while
                // its code is empty still passes.
                if (findViewById<TextView>(R.id.tvArea).text.isEmpty()) {
                    ToastUtils.getInstance().showShortToast("请选择所属区域")
                    return@clicksFirst
                }
                if (findViewById<EditText>(R.id.etAddress).text.toString().isEmpty()) {
                    ToastUtils.getInstance().showShortToast("请输入详细地址")
                    return@clicksFirst
                }
                if (findViewById<EditText>(R.id.etPhone).text.toString().isEmpty()) {
                    ToastUtils.getInstance().showShortToast("请输入联系电话")
                    return@clicksFirst
                }
                if (findViewById<TextView>(R.id.tvCategory).text.isEmpty()) {
                    ToastUtils.getInstance().showShortToast("请选择店铺类目")
                    return@clicksFirst
                }
                // store_area is passed as a List while every other value is a String.
                p.alipayShop(mutableMapOf(
                    "store_name" to findViewById<EditText>(R.id.etName).text.toString(),
                    "store_num" to  (intent.getStringExtra("storeNum")?:""),
                    "store_area" to  areas,
                    "store_address" to  findViewById<EditText>(R.id.etAddress).text.toString(),
                    "shop_category" to  categoryCode,
                    "phone" to  findViewById<EditText>(R.id.etPhone).text.toString(),
                ))
            }


        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ali_sync
    }

    companion object {

        @JvmStatic
        fun start(c: Context, storeNum: String) {
            c.startActivity(
                Intent(
                    c, AliSyncActivity::class.java
                ).putExtra("storeNum", storeNum)
            )
        }
    }
}
