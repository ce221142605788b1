/*
 * Shows a paged, searchable member list filtered by the userType extra, with each row's name,
 * phone, balance and points. Every load goes through load(). It writes page and the trimmed search
 * text into the shared requestMap, whose type entry is set once in initView, and then calls the
 * presenter. The search box reloads on its editor action, and a scanned code fills the search box
 * and reloads. Adding a member shows a QR dialog whose image can be saved to the album.
 */
package com.hk.talrelin.ui.activity

import android.Manifest
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import com.blankj.utilcode.util.ImageUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.AddMemberBean
import com.hk.talrelin.bean.MemberListBean
import com.hk.talrelin.mvp.p.MemberActivityPresenter
import com.hk.talrelin.mvp.v.IMemberActivityView
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.ToastUtils
import com.hk.talrelin.widget.CouponQrDialog
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import com.tbruyelle.rxpermissions2.RxPermissions
import kotlinx.android.synthetic.main.activity_member.*

//会员管理
class MemberActivity : BaseMvpActivity<MemberActivityPresenter>(), IMemberActivityView {

    // Last requested page; a failed load-more steps it back.
    private var page = 1
    // Reused for every request: type is set once at start, and page and keyword are rewritten on
    // each load.
    private val requestMap = mutableMapOf<String, String>()
    private val adapter by lazy {
        object : BaseQuickAdapter<MemberListBean.Data, BaseViewHolder>(R.layout.item_member_list) {
            override fun convert(holder: BaseViewHolder, item: MemberListBean.Data) {
                // A null balance shows as 0.00 and a null bonus as 0.
                holder.setText(R.id.tv_iml_name, item.name)
                    .setText(R.id.tv_iml_phone, item.phone)
                    .setText(R.id.tv_iml_balance, "余额：${item.balance ?: "0.00"}")
                    .setText(R.id.tv_iml_bonus, "积分：${item.bonus ?: 0}")
            }
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_member

    override fun initPresenter() {
        p = MemberActivityPresenter(this, this)
    }

    override fun initView() {
        tb_toolbar.title = "会员管理"
        tb_toolbar.setNavigationOnClickListener { finish() }
        records.adapter = adapter
        refresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) = load(1)
            override fun onLoadMore(refreshLayout: RefreshLayout) = load(page + 1)
        })
        // Any editor action reloads from page 1 with the current text, and returning true consumes
        // the event.
        search.setOnEditorActionListener { _, _, _ ->
            load(1)
            true
        }
        scan.setOnClickListener {
            // The scanner opens only after camera permission is granted; a denial does nothing.
            RxPermissions(this).request(Manifest.permission.CAMERA).subscribe {
                if (it) {
                    val bundle = Bundle()
                    // The simple class name of this activity goes under "from".
                    bundle.putString("from", this.javaClass.simpleName)
                    startActivityForResult(ScanCodeActivity::class.java, bundle, ScanCodeActivity.SCAN_RESULT_CODE)
                }
            }
        }
        // The member type comes from the userType extra, or is empty if that extra is absent.
        add.setOnClickListener { p.memberAdd(intent.getStringExtra("userType") ?: "") }
        requestMap["type"] = intent.getStringExtra("userType") ?: ""
        load(1)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // SCAN_RESULT_CODE serves as both request and result code, and the search box is updated
        // only when both match.
        if (requestCode == ScanCodeActivity.SCAN_RESULT_CODE && resultCode == ScanCodeActivity.SCAN_RESULT_CODE) {
            search.setText(data?.getStringExtra("scanResult"))
            load(1)
        }
    }

    private fun load(page: Int) {
        this.page = page
        requestMap["page"] = page.toString()
        // The keyword is read from the box at each load, so a later load-more keeps the same
        // search.
        requestMap["keyword"] = search.text.toString().trim()
        p.memberList(requestMap)
    }

    override fun memberListSuccess(memberListBean: MemberListBean) {
        if (page == 1) {
            refresh.finishRefresh(true)
            adapter.setNewInstance(memberListBean.data?.toMutableList())
        } else {
            refresh.finishLoadMore(true)
            adapter.addData(memberListBean.data ?: listOf())
        }
        // The elvis binds before the comparison, so a null total counts as 0 and turns load-more
        // off; for example, 40 rows of a total of 55 keep it on.
        refresh.setEnableLoadMore(adapter.itemCount < memberListBean.total ?: 0)
    }

    override fun memberListFailed(code: String, msg: String) {
        // Undoes the page step of a failed load-more so the next pull retries the same page.
        if (page > 1) page--
        refresh.finishRefresh(false)
        refresh.finishLoadMore(false)
    }

    override fun memberAddSuccess(member: AddMemberBean) {
        CouponQrDialog(this, R.style.Dialog, member.qr, SPUtils.getInstance().getString("MERCHANT_NAME"), "扫码领取会员卡") {
            // The dialog hands back a view, which is drawn to a bitmap and saved as JPEG; the
            // toast appears only when save2Album returns non-null.
            if (ImageUtils.save2Album(ImageUtils.view2Bitmap(it), Bitmap.CompressFormat.JPEG) != null) {
                ToastUtils.getInstance().showShortToast("保存成功")
            }
        }.show()
    }
}
