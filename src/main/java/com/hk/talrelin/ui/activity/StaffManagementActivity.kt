/*
 * Screen that lists staff page by page through its presenter, with pull-to-refresh, load-more,
 * keyword search and a search-type picker. Refresh and search set the presenter's keyword and call
 * refresh(), while load-more calls staffList(). The presenter answers through staffListSuccess or
 * staffListFailed, which merge pages into the adapter and stop the refresh layout's animations.
 * Tapping a row opens the staff detail screen, and returning to this screen scrolls to the top and
 * reloads.
 */
package com.hk.talrelin.ui.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.recyclerview.widget.LinearLayoutManager
import butterknife.OnClick
import com.afollestad.materialdialogs.MaterialDialog
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.bean.StaffListBean
import com.hk.talrelin.config.Roles
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.http.PageBean
import com.hk.talrelin.mvp.p.StaffManagementActivityPresenter
import com.hk.talrelin.mvp.v.IStaffManagementActivityView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.activity_staff_management.*

class StaffManagementActivity : BaseMvpActivityKt<StaffManagementActivityPresenter>(), IStaffManagementActivityView {

    // Lazy, so the adapter is created on first use in initRv and is then shared by the list and
    // the page callbacks.
    private val listAdapter by lazy {
        StaffListAdapter(R.layout.item_staff_management)
    }

    override fun initPresenter() {
        p = StaffManagementActivityPresenter(this, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_staff_management
    }

    override fun initView() {
        tb_toolbar.title = "员工管理"
        setSupportActionBar(tb_toolbar)
        initRv()
        srl_asm.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                p.staffList()
            }

            // Pull-to-refresh clears both the search box and the presenter keyword, so it always
            // reloads the unfiltered list; the chosen search type is kept.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                etSearch.setText("")
                p.keyword = ""
                p.refresh()
            }
        })

        // Trimmed text becomes the keyword, so blank input searches with an empty keyword, like a
        // plain refresh.
        ivSearch.clicksFirst {
            etSearch.text.toString().let {
                p.keyword = it.trim()
                p.refresh()
            }
        }

        tvSearchType.clicksFirst {
            // Role "1" cannot change the search type; role "3" gets two options and other roles
            // three.
            if (Roles.role == "1") {
                return@clicksFirst
            }
            MaterialDialog.Builder(mContext)
                    .items(
                            if (Roles.role == "3") {
                                listOf("员工名称", "门店名称")
                            } else {
                                listOf("员工名称", "门店名称", "分组名称")
                            }
                    )
                    .itemsCallback { dialog, view, i, text ->
                        etSearch.hint = "请输入$text"
                        tvSearchType.text = text
                        // The picked index is used directly in p.searchTypes, so the label order
                        // above must match that list's order.
                        p.searchType = p.searchTypes[i]
                    }
                    .show()
        }

        // Triggers onRefresh above, which loads the first page.
        srl_asm.autoRefresh()
    }

    private fun initRv() {
        with(rv_asm) {
            layoutManager = LinearLayoutManager(mContext)

            adapter = listAdapter
            listAdapter.setEmptyView(R.layout.layout_default_list)

            listAdapter.setOnItemClickListener { adapter, view, position ->
                (adapter.data[position] as StaffListBean).run {
                    Bundle().apply {
                        putString("staffName", name)
                        putString("staffNum", staffNum)
                    }.let {
                        this@StaffManagementActivity.startActivity(
                                StaffInfoActivity::class.java,
                                it
                        )
                    }
                }
            }
        }
    }

    @OnClick(R.id.iv_asm_add)
    fun onViewClicked() {
        startActivity(AddStaffActivity::class.java)
    }

    // Page 1 replaces the list, and later pages append. A later page with a null list ends loading
    // with no more data.
    override fun staffListSuccess(data: PageBean<StaffListBean>) {
        if (data.page == 1) {
            srl_asm.finishRefresh(true)
            listAdapter.setNewData(data.list?.toMutableList())
        } else {
            data.list?.apply {
                srl_asm.finishLoadMore(true)
                listAdapter.addData(this)
            } ?: apply {
                srl_asm.finishRefresh()
                srl_asm.finishLoadMoreWithNoMoreData()
            }
        }

        // Load-more stays on only while fewer rows are loaded than the total; for example, with a
        // total of 25, it stays on after 20 rows and turns off at 25.
        srl_asm.setEnableLoadMore(listAdapter.data.size < data.total)
    }

    // Both animations are finished because the failed call may have come from either a refresh or
    // a load-more.
    override fun staffListFailed() {
        srl_asm.finishLoadMore(false)
        srl_asm.finishRefresh(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return super.onOptionsItemSelected(item)
    }

    // Coming back to this screen, for example after adding a staff member, reloads from page 1
    // through onRefresh.
    override fun onRestart() {
        super.onRestart()
        rv_asm.scrollToPosition(0)
        srl_asm.autoRefresh()
    }
}
