/*
 * Shows a paged list of stores with their collection-code counts and opens a per-store child
 * screen for one of three code types. Pull-to-refresh, load-more and the search box each drive the
 * presenter. Results return through businCodeListSuccess or failed, which fill the adapter and
 * stop the SmartRefresh indicators. Whether a page replaces or extends the rows depends on the
 * presenter's isRefresh().
 */
package com.hk.talrelin.ui.activity

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.bean.CollectionCodeBean
import com.hk.talrelin.config.Roles
import com.hk.talrelin.http.PageBean
import com.hk.talrelin.mvp.p.CollectionCodeActivityPresenter
import com.hk.talrelin.mvp.v.ICollectionCodeActivityView
import com.hk.talrelin.widget.SearchView
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import kotlinx.android.synthetic.main.activity_collection_code.*

class CollectionCodeActivity : BaseMvpActivityKt<CollectionCodeActivityPresenter>(), ICollectionCodeActivityView {

    // Built lazily on first use, which is the assignment to rv_acc in initView. Each tapped cell
    // opens the child screen with that row's store number and name, plus the type constant for the
    // cell.
    private val adapter by lazy {
        CollectionCodeAdapter(R.layout.item_collection_code).apply {
            setOnItemChildClickListener { _, view, position ->
                when (view.id) {
                    R.id.llCurrency -> CollectionCodeChildActiity.start(mContext, data[position].storeNum, data[position].storeName, CollectionCodeChildActiity.TYPE_NORMAL)
                    R.id.llMerchant -> CollectionCodeChildActiity.start(mContext, data[position].storeNum, data[position].storeName, CollectionCodeChildActiity.TYPE_MINI)
                    R.id.llSynthesis -> CollectionCodeChildActiity.start(mContext, data[position].storeNum, data[position].storeName, CollectionCodeChildActiity.TYPE_MEMBER)
                }
            }
            // Layout shown when the list has no rows.
            setEmptyView(R.layout.layout_default_list)
        }
    }


    override fun initPresenter() {
        p = CollectionCodeActivityPresenter(this, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_collection_code
    }

    override fun initView() {
        tb_toolbar.setTitle("收款码")
        tb_toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                finish()
            }
        })

        rv_acc.adapter = this@CollectionCodeActivity.adapter
        // The child-click listener only fires for ids registered here, so a new clickable cell
        // needs both an id here and a branch in the listener.
        adapter.addChildClickViewIds(R.id.llCurrency, R.id.llMerchant, R.id.llSynthesis)
        // Starts the first load as soon as the views are wired.
        p.refresh()
        // The store search is only shown for roles "5" and "3"
        sv_acc.visibility = if (Roles.getRole() == "5" || Roles.getRole() == "3") View.VISIBLE else View.GONE

        sv_acc.setOnSearchResult(object : SearchView.OnSearchResult {
            override fun onResult(content: String) {
                // The search text is kept on the presenter and the page is reset to 0 before
                // loading, so the search restarts paging from the start.
                p.storeName = content
                p.page = 0
                p.loadMore()
            }

        })
        srl_acc.setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(it: RefreshLayout) {
                // Clears the search box before reloading the unfiltered list.
                sv_acc.clearSearch()
                p.refresh()
            }

        })
        srl_acc.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore(it: RefreshLayout) {
                p.loadMore()
            }

        })
    }

    override fun businCodeListSuccess(data: PageBean<CollectionCodeBean>) {
        // This compares the server total with the rows already in the adapter before this page is
        // added. For example, with a total of 20 and 20 rows shown, load-more is ended with no
        // more data.
        if (data.total <= adapter.data.size) srl_acc.finishLoadMoreWithNoMoreData()
        data.list?.let {
            if (p.isRefresh()) {
                adapter.setNewData(it)
            } else {
                adapter.addData(it)
            }
        }
        // Both indicators are stopped because this one callback serves both refresh and load-more.
        srl_acc.finishLoadMore()
        srl_acc.finishRefresh()
    }

    override fun failed() {
        // Passing false ends the indicators in their failed state instead of leaving them
        // spinning.
        srl_acc.finishLoadMore(false)
        srl_acc.finishRefresh(false)
    }

    companion object {
        /**
         * Started from a Fragment and uses its context for the Intent.
         */
        fun start(f: Fragment) {
            f.startActivity(Intent(f.context, CollectionCodeActivity::class.java))
        }
    }
}
