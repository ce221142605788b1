/*
 * Shows a searchable, paged store list with pull-to-refresh, load-more and a button that opens the
 * add-store screen. User actions set the presenter's storeName and call refresh or
 * storeList(false). The presenter answers through storeListSuccess or storeListFailed. These close
 * the refresh or load-more state and either replace or append the adapter data. Coming back to the
 * screen scrolls to the top and triggers a fresh refresh.
 */
package com.hk.talrelin.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.StoreListBean
import com.hk.talrelin.mvp.p.StoreManagementActivityPresenter
import com.hk.talrelin.mvp.v.IStoreManagementActivityView
import com.hk.talrelin.widget.SearchView
import com.jakewharton.rxbinding3.view.clicks
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * 门店管理页面
 */
class StoreManagementActivity : BaseMvpActivity<StoreManagementActivityPresenter>(),
    IStoreManagementActivityView {

    /**
     * Lazy, so the RecyclerView setup, the click handler and the result callbacks all share the
     * same adapter instance.
     */
    private val listAdapter by lazy { StoreListAdapter(R.layout.item_store_management) }

    override fun initPresenter() {
        // initView and every callback below use p, so it has to be assigned before any of them
        // run.
        p = StoreManagementActivityPresenter(this, this)
    }

    override fun initView() {
        findViewById<TextView>(R.id.tv_asm_btn_enter).apply {
            text = "添加门店"
        }
        findViewById<Toolbar>(R.id.tb_toolbar).apply {
            title = "门店管理"
        }
        setSupportActionBar(findViewById(R.id.tb_toolbar))
        findViewById<SearchView>(R.id.sv_asm).apply {
            setHintText("请输入门店名称")
        }
        initRv()
        findViewById<SmartRefreshLayout>(R.id.srl_asm).apply {
            setOnRefreshLoadMoreListener(object :OnRefreshLoadMoreListener{
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Its result returns through storeListSuccess or storeListFailed, which end
                    // the load-more animation.
                    p.storeList(false)
                }
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Pull-to-refresh clears both the search box and the stored name, so the
                    // reload is not filtered by the previous search.
                    this@StoreManagementActivity.findViewById<SearchView>(R.id.sv_asm).clearSearch()
                    p.storeName = ""
                    p.refresh()
                }

            })
        }
        findViewById<SearchView>(R.id.sv_asm).apply {
            setOnSearchResult(object : SearchView.OnSearchResult{
                override fun onResult(result: String) {
                    // A search result replaces the stored name and restarts from a refresh rather
                    // than appending to the current rows.
                    p.storeName = result
                    p.refresh()
                }
            })
        }
        findViewById<TextView>(R.id.tv_asm_btn_enter).clicks().subscribe {
            startActivity(AddStoreActivity::class.java)
        }
        // First load when the screen opens.
        p.refresh()
    }

    private fun initRv() {
        findViewById<RecyclerView>(R.id.rv_asm).apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = listAdapter
        }
        listAdapter.apply {
            // Only this child id is registered, so the when below handles a single view id.
            addChildClickViewIds(R.id.tv_ism_btn_next)
            setEmptyView(R.layout.layout_default_list)
            setOnItemChildClickListener { adapter, view, position ->
                when(view.id){
                    R.id.tv_ism_btn_next -> {
                        Bundle().apply {
                            // Hands the tapped row's number and name to the detail screen under
                            // the keys "storeNum" and "storeName".
                            putString("storeNum", this@StoreManagementActivity.listAdapter.data[position].store_num)
                            putString("storeName", this@StoreManagementActivity.listAdapter.data[position].store_name)
                        }.also {
                            startActivity(StoreInfoActivity::class.java, it)
                        }
                    }
                }
            }
        }
    }

    override fun storeListSuccess(data: StoreListBean) {
        // Page 1 replaces the whole list. A later page with null data ends load-more in its
        // no-more-data state. Any other later page is appended.
        if (data.page == 1){
            findViewById<SmartRefreshLayout>(R.id.srl_asm).finishRefresh(true)
            listAdapter.setNewData(data.data)
        }else{
            if (data.data == null){
                findViewById<SmartRefreshLayout>(R.id.srl_asm).finishLoadMoreWithNoMoreData()
            }else{
                findViewById<SmartRefreshLayout>(R.id.srl_asm).finishLoadMore(true)
                listAdapter.addData(data.data)
            }
        }
        // Load-more stays on while the adapter holds fewer rows than total. For example, 20 rows
        // of 45 keeps it on, and 45 of 45 turns it off.
        findViewById<SmartRefreshLayout>(R.id.srl_asm).setEnableLoadMore(!(listAdapter.data.size >= data.total))
    }

    override fun storeListFailed(code: String, msg: String) {
        // Refresh is closed as failed on every error, while code "320001" ends load-more in its
        // no-more-data state instead of a failure.
        findViewById<SmartRefreshLayout>(R.id.srl_asm).finishRefresh(false)
        if (code == "320001")
            findViewById<SmartRefreshLayout>(R.id.srl_asm).finishLoadMoreWithNoMoreData()
        else
            findViewById<SmartRefreshLayout>(R.id.srl_asm).finishLoadMore(false)
    }

    override fun onRestart() {
        super.onRestart()
        // Scrolls to the top first so the refreshed first page is in view. autoRefresh then runs
        // onRefresh, which also clears the search.
        findViewById<RecyclerView>(R.id.rv_asm).scrollToPosition(0)
        findViewById<SmartRefreshLayout>(R.id.srl_asm).autoRefresh()
    }

    override fun getLayoutId(): Int = R.layout.activity_group_management

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button closes the screen, and the event is still passed on to super.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
