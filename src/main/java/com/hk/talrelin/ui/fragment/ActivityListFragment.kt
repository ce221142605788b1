/*
 * Shows a paged list of gift activities and lets the user filter it, refresh it, page it and open
 * a detail or create screen. Refresh, filter and the return from another screen all set the
 * presenter's page to 0 and call loadData, which asks the presenter for data. The presenter
 * reports back through dataList or failed, and both close the SmartRefreshLayout indicators. The
 * presenter holds the paging and filter state, so p must be set in initPresenter before any load.
 */
package com.hk.talrelin.ui.fragment

import android.content.Intent
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpFragmentKt
import com.hk.talrelin.bean.PayGiftBean
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.http.PageBean
import com.hk.talrelin.mvp.p.ActivityListPresenter
import com.hk.talrelin.mvp.v.IActivityListView
import com.hk.talrelin.ui.activity.ActivityDetailsActivity
import com.hk.talrelin.ui.activity.BuildActivityActivity
import kotlinx.android.synthetic.main.fragment_activity_list.*

/**
 *@description 赠送活动列表
 */
class ActivityListFragment : BaseMvpFragmentKt<ActivityListPresenter>(), IActivityListView {


    // The same lazy instance is attached to the RecyclerView and later filled by dataList.
    private val adapter by lazy { ActivityListAdapter(R.layout.item_activity_list) }
    override fun getLayoutId(): Int {
        return R.layout.fragment_activity_list
    }

    override fun initView() {
        recyclerView.apply {
            adapter = this@ActivityListFragment.adapter.apply {
                // A missing item at the clicked position opens the detail screen with an empty id.
                setOnItemClickListener { _, _, position ->
                    ActivityDetailsActivity.start(this@ActivityListFragment, requireContext(), this@ActivityListFragment.adapter.getItem(position)?.id ?: "")
                }
                setEmptyView(R.layout.layout_default_list)
            }
        }
        // Started with the fragment as caller, so returning lands in onActivityResult, which
        // reloads the list.
        build.clicksFirst {
            BuildActivityActivity.start(this@ActivityListFragment, requireContext())
        }
        smartRefreshLayout.setOnRefreshListener {
            p.page = 0
            loadData()
        }
        // Load-more leaves p.page as it is, so choosing the next page is left to the presenter.
        smartRefreshLayout.setOnLoadMoreListener {
            loadData()
        }
    }

    override fun initPresenter() {
        p = ActivityListPresenter(this, requireContext())
    }

    /**
     * 搜索过滤
     */
    fun filter(startAt: String, endAt: String, status: String, ids : List<String>) {
        // Criteria are kept on the presenter, so later load-more calls reuse them until the next
        // filter.
        p.start = startAt
        p.end = endAt
        p.status = status
        p.ids = ids
        p.page = 0
        loadData()
    }

    override fun loadData() {
        p.payGifts()
    }

    override fun dataList(data: PageBean<PayGiftBean>) {
        data.list?.apply{
            // Only page 1 replaces the adapter data and other pages are appended, while refresh
            // sets page to 0, so the presenter's page value decides which happens; a null list
            // skips both but the steps below still run.
            if (p.page==1){
                adapter.setNewData(this)
            }else{
                adapter.addData(this)
            }
        }
        // Checked once this page is shown, so the page that fills the list ends load-more.
        if (data.total<=adapter.data.size){
            smartRefreshLayout.finishLoadMoreWithNoMoreData()
        }
        // Both indicators are closed whichever gesture started the load.
        smartRefreshLayout.finishRefresh(true)
        smartRefreshLayout.finishLoadMore(true)
    }

    // The list keeps its current rows; only the indicators report failure.
    override fun failed() {
        smartRefreshLayout.finishRefresh(false)
        smartRefreshLayout.finishLoadMore(false)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads from page 0 for every request and result code, a cancelled return included.
        p.page = 0
        loadData()
    }
}
