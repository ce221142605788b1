/*
 * Shows a paged list of stores with their terminal counts, which the user can search by name and
 * open through per-row buttons. The refresh, load-more and search callbacks set store_name and
 * page and then ask the presenter for a page of `size` items. The presenter answers through
 * terminalAdminListSuccess or terminalAdminListFailed, which update the shared dataBeans list and
 * close the refresh layout's loading state. The adapter renders that same list instance, so
 * dataBeans must be changed in place and never reassigned once the adapter exists.
 */
package com.hk.talrelin.ui.activity

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.TerminalEquipmentBean
import com.hk.talrelin.config.Roles
import com.hk.talrelin.mvp.p.TerminalEquipmentActivityPresenter
import com.hk.talrelin.mvp.v.ITerminalEquipmentActivityView
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.widget.SearchView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class TerminalEquipmentActivity : BaseMvpActivity<TerminalEquipmentActivityPresenter>(),
    ITerminalEquipmentActivityView {
    override fun initPresenter() {
        p = TerminalEquipmentActivityPresenter(this, mContext)
    }

    override fun getLayoutId(): Int = R.layout.activity_terminal_equipment
    override fun initView() {
        findViewById<Toolbar>(R.id.tb_toolbar).title = "终端设备"
        setSupportActionBar(findViewById(R.id.tb_toolbar))
        initRv()
        findViewById<SmartRefreshLayout>(R.id.srl_ate).autoRefresh()
        findViewById<SmartRefreshLayout>(R.id.srl_ate).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                // A pull-to-refresh drops any search term and restarts from the first page.
                store_name = ""
                page = 1
                findViewById<SearchView>(R.id.sv_ate).clearSearch()
                p!!.terminalAdminList(store_name, page, size, false)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request and is rolled back on failure, so a
                // failed load-more is retried by the next attempt.
                p!!.terminalAdminList(store_name, ++page, size, false)
            }
        })
        // A search always restarts from page 1 with the entered key as the store filter, so
        // results replace the current list rather than appending to it.
        findViewById<SearchView>(R.id.sv_ate).setOnSearchResult(object : SearchView.OnSearchResult {
            override fun onResult(key: String?) {
                store_name = key
                page = 1
                p!!.terminalAdminList(store_name, page, size, true)
            }
        })
    }

    /**
     * Stays null until a refresh sets it to an empty string or a search sets the key.
     */
    private var store_name: String? = null

    /**
     * This is the 1-based page last requested. Success handling reads it to decide between
     * replacing and appending, so it must already hold the new value when the response arrives.
     */
    private var page: Int = 1

    private val size: Int = 20

    private var dataBeans: MutableList<TerminalEquipmentBean.DataBean> = arrayListOf()

    private fun initRv() {
        // dataBeans is reset before the lazy adapter is first touched below, so the adapter
        // captures this exact list instance. Reassigning it later would leave the adapter showing
        // a stale list.
        dataBeans = arrayListOf()
        val layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rv_ate).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rv_ate).adapter = adapter
        adapter.addChildClickViewIds(R.id.tv_icc_btn_busin_code_add, R.id.tv_icc_btn_examine)
        adapter.setEmptyView(R.layout.layout_default_list)
        // The position indexes dataBeans directly, which holds because the adapter was built on
        // that same list. Both buttons receive storeNum, and only the examine button adds
        // storeName.
        adapter.setOnItemChildClickListener { _, view, postion ->
            val intent = Bundle()
            intent.putString("storeNum", dataBeans.get(postion).store_num)
            if (view.id == R.id.tv_icc_btn_busin_code_add) {
                startActivity(AddTerminalEquipmentActivity::class.java, intent)
            }
            if (view.id == R.id.tv_icc_btn_examine) {
                intent.putString("storeName", dataBeans.get(postion).store_name)
                startActivity(TerminalStoreActivity::class.java, intent)
            }
        }
    }

    private val adapter by lazy {
        object :
            BaseQuickAdapter<TerminalEquipmentBean.DataBean, BaseViewHolder>(R.layout.item_terminal_store, dataBeans
            ) {
            override fun convert(helper: BaseViewHolder, item: TerminalEquipmentBean.DataBean) {
                helper.setText(R.id.tv_icc_btn_busin_code_add, "添加终端")
                // Role "5" always sees the add button. Role "3" sees it only when the stored
                // TERMINAL_AUTHORITY flag is 1, and every other role never sees it.
                helper.getView<View>(R.id.tv_icc_btn_busin_code_add).visibility =
                        if (Roles.getRole() != "5") {
                            if (Roles.getRole() == "3") {
                                if (SPUtils.getInstance().getInt("TERMINAL_AUTHORITY") == 1) {
                                    View.VISIBLE
                                } else {
                                    View.GONE
                                }
                            } else {
                                View.GONE
                            }
                        } else {
                            View.VISIBLE
                        }
                helper.setText(R.id.tv_icc_store_name, item.store_name)
                helper.setText(R.id.tv_icc_store_num, "终端数：" + item.sum)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Finishing here and still calling super keeps the default menu handling for other
            // items.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun terminalAdminListSuccess(data: JSONObject) {
        findViewById<TextView>(R.id.tv_ate_num).text = "终端设备：共${data.getString("count")}个"
        findViewById<SmartRefreshLayout>(R.id.srl_ate).setEnableLoadMore(true)
        val list = data.getJSONArray("data")
        // A first-page response replaces the list, while later pages append to it.
        if (page == 1) {
            dataBeans.clear()
        }
        if (list != null) {
            val m = JSONObject.parseArray(list.toJSONString(), TerminalEquipmentBean.DataBean::class.java)
            dataBeans.addAll(m)
            // A short page ends paging. For example, with size 20, a response of 13 items marks no
            // more data, while exactly 20 leaves load-more active.
            if (m.size < size) {
                findViewById<SmartRefreshLayout>(R.id.srl_ate).finishLoadMoreWithNoMoreData()
            }
        } else {
            findViewById<SmartRefreshLayout>(R.id.srl_ate).finishLoadMoreWithNoMoreData()
        }
        // Both loading states are finished because this callback serves both refresh and load-more
        // requests.
        findViewById<SmartRefreshLayout>(R.id.srl_ate).finishLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.srl_ate).finishRefresh(true)
        adapter.notifyDataSetChanged()
    }

    override fun terminalAdminListFailed(code: String, msg: String) {
        // The page never goes below 1, so a failed first-page load stays on page 1.
        if (page > 1) {
            page--
        }
        findViewById<SmartRefreshLayout>(R.id.srl_ate).finishLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.srl_ate).finishRefresh(false)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onRestart() {
        super.onRestart()
        // Reloads from page 1 whenever the activity comes back into view, such as after returning
        // from the screens opened by the row buttons.
        findViewById<SmartRefreshLayout>(R.id.srl_ate).autoRefresh()
    }
}
