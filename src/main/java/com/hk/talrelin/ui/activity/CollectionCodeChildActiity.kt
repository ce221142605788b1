/*
 * Shows a store's collection codes of one type and lets the user bind a new code by scanning it.
 * The type comes from the launch extra and is stored in codeType in initView. That value decides
 * the toolbar button text, the row icon, the list request and the bind screen. Each onStart asks
 * the presenter for the list, and getData hands the result to the lazy adapter. Tapping a row
 * opens StaticCodeActivity with that code's details. The toolbar button asks for camera permission
 * and opens ScanCodeActivity for a result. A scanned result then leads to BindBusinCodeActivity.
 */
package com.hk.talrelin.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.bean.BusinCodeListBean
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.p.CollectionCodeChildPresenter
import com.hk.talrelin.mvp.v.ICollectionCodeChildActiityView
import com.hk.talrelin.util.bindLifecycle
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.actiity_collection_code_child.*

class CollectionCodeChildActiity : BaseMvpActivityKt<CollectionCodeChildPresenter>(), ICollectionCodeChildActiityView {

    /**
     * 码的类型，   1普通码 2会员码  3迷你码
     */
    private var codeType = 2

    companion object {

        /**
         * Request code that onActivityResult matches to know the result came from
         * ScanCodeActivity.
         */
        const val SCAN_CODE_REQUEST = 1000

        const val TYPE_NORMAL = 1
        const val TYPE_MEMBER = 2
        const val TYPE_MINI = 3

        /**
         * The keys "storeNum", "storeName" and "type" set here are the ones initView, onStart and
         * onActivityResult read back from the intent.
         */
        fun start(c: Context, storeNum: String, storeName: String, type: Int) {
            c.startActivity(Intent(c, CollectionCodeChildActiity::class.java).putExtra("storeNum", storeNum)
                    .putExtra("storeName", storeName).putExtra("type", type))
        }
    }

    override fun initPresenter() {
        p = CollectionCodeChildPresenter(this, this)
    }

    // Built on first access, which is the assignment at the end of initView. convert reads
    // codeType each time a row binds, so rows follow the value set in initView.
    private val adapter by lazy {
        object : BaseQuickAdapter<BusinCodeListBean.BusinCode, BaseViewHolder>(R.layout.item_collection_code_child) {
            override fun convert(helper: BaseViewHolder, item: BusinCodeListBean.BusinCode) {
                helper.setText(R.id.tv_iccc_remark, item.remark)
                        .setText(R.id.tv_iccc_busin_code, "ID：${item.businCode}")
                        .setText(R.id.tv_iccc_create_at, "生成时间：${item.createAt}")
                // Only 1 and 2 have their own icon; any other type, including 3, gets the blue
                // thumbnail.
                helper.setImageResource(R.id.ivCodeIcon, when(codeType) {
                    TYPE_NORMAL -> R.mipmap.code_thumbnail
                    TYPE_MEMBER -> R.mipmap.code_mini_red
                    else -> R.mipmap.code_thumbnail_blue     //   TYPE_MINI
                })
            }
        }.apply {
            setEmptyView(R.layout.layout_default_list)
            // position indexes the adapter's current data. The store name comes from this
            // activity's intent, not from the row.
            setOnItemClickListener { adapter, view, position ->
                run {
                    val bundle = Bundle()
                    bundle.putString("payUrl", data[position].payUrl)
                    bundle.putString("storeName", intent.getStringExtra("storeName"))
                    bundle.putString("businCode", data[position].businCode)
                    bundle.putString("remark", data[position].remark)
                    bundle.putInt("type", codeType)
                    startActivity(StaticCodeActivity::class.java, bundle)
                }
            }
        }
    }

    override fun getData(data: List<BusinCodeListBean.BusinCode>) {
        adapter.setNewData(data.toMutableList())
    }

    override fun getLayoutId(): Int = R.layout.actiity_collection_code_child

    override fun initView() {
        tb_toolbar.setTitle("收款码")
        tb_toolbar.setNavigationOnClickListener {
            finish()
        }

        // A missing extra falls back to the member type (2), the same value as the field's
        // default.
        codeType = intent.getIntExtra("type", TYPE_MEMBER)
        tv_toolbar_right_btn.setTextColor(Color.parseColor("#171B63"))
        tv_toolbar_right_btn.text = when(codeType) {
            TYPE_NORMAL -> { "绑定通用收款码" }
            TYPE_MEMBER -> { "绑定综合小程序码" }
            else -> { "绑定商家小程序码" }       //  TYPE_MINI
        }
        tv_toolbar_right_btn.clicksFirst {
            RxPermissions(this)
                    .request(Manifest.permission.CAMERA)
                    .bindLifecycle(this)
                    .subscribe {
                        // Only a granted permission opens the scanner; a refusal does nothing.
                        if (it) {
                            val bundle = Bundle()
                            // Here javaClass resolves to this activity, so "from" carries its
                            // simple class name.
                            bundle.putString("from", javaClass.simpleName)
                            startActivityForResult(ScanCodeActivity::class.java, bundle, SCAN_CODE_REQUEST)
                        }
                    }
        }
        rvAccc.adapter = adapter
    }

    // Runs every time the screen becomes visible, so coming back from the scan or bind screens
    // reloads the list. A missing storeNum is sent as an empty string.
    override fun onStart() {
        super.onStart()
        p.businCodeList(codeType, intent.getStringExtra("storeNum") ?: "")
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled scan, another request code or a null intent is ignored.
        if (requestCode == SCAN_CODE_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            val storeName = intent.getStringExtra("storeName") ?: ""
            val storeNum = intent.getStringExtra("storeNum") ?: ""
            val codeResult = data.getStringExtra("codeResult") ?: ""
            // Store name goes before store number here, the reverse of this activity's own start
            // order.
            BindBusinCodeActivity.start(mContext, storeName, storeNum, codeResult, codeType)
        }
    }
}
