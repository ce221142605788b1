/*
 * Shows a searchable, paged list of store groups, with each group's name and leader, and opens
 * AddGroupActivity to add a group or to open a tapped one. Every load goes through load(), which
 * stores the requested page in the page field before asking the presenter for 20 rows.
 * groupListSuccess and groupListFailed then read that field to choose between replacing the list,
 * appending to it, or stepping the page back. The keyword field goes with each request; a search
 * sets it and pull-to-refresh clears it. The list reloads from page 1 whenever the activity is
 * restarted.
 */
package com.hk.talrelin.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.GroupListBean
import com.hk.talrelin.bean.StoreGroupInfoBean
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.p.GroupManagementActivityPresenter
import com.hk.talrelin.mvp.v.IGroupManagementActivityView
import com.hk.talrelin.widget.SearchView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 门店分组管理
 */
class GroupManagementActivity : BaseMvpActivity<GroupManagementActivityPresenter>(),
    IGroupManagementActivityView {

    /**
     * Last requested page. It is set before each request, and a failed load-more steps it back so
     * the next pull asks for the same page again.
     */
    private var page = 1
    private var keyword = ""
    private val listAdapter = object : BaseQuickAdapter<StoreGroupInfoBean, BaseViewHolder>(R.layout.item_group_management) {
        override fun convert(holder: BaseViewHolder, item: StoreGroupInfoBean) {
            // A null or empty leader name is shown as 暂未分配.
            holder.setText(R.id.tv_igm_name, item.group_name?.name)
                .setText(R.id.tv_igm_leader, "组长：" + (item.leader?.name.takeUnless { it.isNullOrEmpty() } ?: "暂未分配"))
        }
    }

    override fun initPresenter() {
        p = GroupManagementActivityPresenter(this, this)
    }

    override fun getLayoutId(): Int = R.layout.activity_group_management

    override fun initView() {
        findViewById<Toolbar>(R.id.tb_toolbar).title = "门店分组"
        setSupportActionBar(findViewById(R.id.tb_toolbar))
        findViewById<TextView>(R.id.tv_asm_btn_enter).text = "添加分组"
        findViewById<SearchView>(R.id.sv_asm).apply {
            setHintText("请输入分组名称")
            setOnSearchResult { result ->
                keyword = result
                // A new search starts over at page 1 and shows the loading dialog.
                load(1, true)
            }
        }
        findViewById<RecyclerView>(R.id.rv_asm).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = listAdapter
        }
        listAdapter.setEmptyView(R.layout.layout_default_list)
        // The tapped group goes to AddGroupActivity as the parcelable "data" extra; the add button
        // further down starts the same screen with no extra.
        listAdapter.setOnItemClickListener { _, _, position ->
            startActivity(AddGroupActivity::class.java, Bundle().apply { putParcelable("data", listAdapter.data[position]) })
        }
        findViewById<SmartRefreshLayout>(R.id.srl_asm).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) = load(page + 1, false)
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Pull-to-refresh drops any search, so page 1 comes back unfiltered.
                findViewById<SearchView>(R.id.sv_asm).clearSearch()
                keyword = ""
                load(1, false)
            }
        })
        findViewById<TextView>(R.id.tv_asm_btn_enter).clicksFirst { startActivity(AddGroupActivity::class.java) }
        load(1, true)
    }

    private fun load(page: Int, showDialog: Boolean) {
        this.page = page
        p.groupList(keyword, page, 20, showDialog)
    }

    override fun groupListSuccess(groupListBean: GroupListBean) {
        val srl = findViewById<SmartRefreshLayout>(R.id.srl_asm)
        if (page == 1) {
            srl.finishRefresh(true)
            listAdapter.setNewInstance(groupListBean.data?.toMutableList())
        } else {
            srl.finishLoadMore(true)
            groupListBean.data?.let { listAdapter.addData(it) }
        }
        // Load-more stays on while fewer rows are shown than total; for example, 40 shown of 45
        // keeps it on, and 45 of 45 turns it off.
        srl.setEnableLoadMore(listAdapter.data.size < groupListBean.total)
    }

    override fun groupListFailed(code: String, msg: String) {
        // Undoes the page step of a failed load-more, so pulling up again retries the same page.
        if (page > 1) page--
        findViewById<SmartRefreshLayout>(R.id.srl_asm).finishRefresh(false)
        findViewById<SmartRefreshLayout>(R.id.srl_asm).finishLoadMore(false)
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads the first page quietly whenever the user comes back from another screen.
        load(1, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
