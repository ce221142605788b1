/*
 * Lists paged notifications in a pull-to-refresh list and opens one in NoticeDetailsActivity when
 * tapped. Refresh and load-more requests go to the presenter with the shared page counter. The
 * presenter answers through noticeListSuccess or noticeListFailed, which fill the adapter and
 * close the refresh or load-more indicator. Tapping an item marks it read on screen, asks the
 * presenter to update its status and passes the whole bean to the detail screen.
 */
package com.hk.talrelin.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.NoticeBean
import com.hk.talrelin.mvp.p.NoticeActivityPresenter
import com.hk.talrelin.mvp.v.INoticeActivityView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class NoticeActivity  : BaseMvpActivity<NoticeActivityPresenter>(), INoticeActivityView {

    override fun getLayoutId() = R.layout.activity_notice

    override fun initPresenter() {
        p = NoticeActivityPresenter(this,mContext)
    }

    override fun initView() {

        findViewById<Toolbar>(R.id.tb_toolbar).title = "通知"
        setSupportActionBar(findViewById<Toolbar>(R.id.tb_toolbar))

        initSrl()
        initRv()
        // autoRefresh fires the onRefresh listener set in initSrl, so initSrl must run first; this
        // makes the first page request when the screen opens.
        findViewById<SmartRefreshLayout>(R.id.srl_notice).autoRefresh()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar is installed as the support action bar, so its navigation arrow arrives
            // here as android.R.id.home.
            android.R.id.home -> finish()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 下拉刷新
     **/
    private var page: Int = 1
    /**
     * page is 1-based and only load-more moves it past 1; size is the fixed number of notices
     * asked for per request.
     */
    private val size: Int = 20
    private val listAdapter: ListAdapter by lazy { ListAdapter(R.layout.item_notice) }
    private fun initSrl() {

        findViewById<SmartRefreshLayout>(R.id.srl_notice).setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener{
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // The page is advanced before the request, and noticeListFailed steps it back so a
                // failed load-more asks for the same page again next time.
                page++
                p.noticeList(page,size,false)
            }

            override fun onRefresh(refreshLayout: RefreshLayout) {
                // Refresh always restarts at page 1, which makes noticeListSuccess replace the
                // list instead of appending to it.
                page = 1
                p.noticeList(page,size,false)
            }

        })
    }

    private fun initRv() {
        val manager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rv_notice).layoutManager = manager
        findViewById<RecyclerView>(R.id.rv_notice).adapter = listAdapter

        listAdapter.setOnItemClickListener { adapter, view, position ->
            listAdapter.data[position].status = "0"
            listAdapter.notifyDataSetChanged()

            p.noticeUpdateStatus(listAdapter.data[position].notice_id)

            val bundle = Bundle()
            bundle.putParcelable("data", listAdapter.data[position])
            startActivity(NoticeDetailsActivity::class.java,bundle)
        }
    }

    override fun noticeListSuccess(jsonObject: JSONObject) {
        val dataJSONArray = jsonObject.getJSONArray("data")
        if(dataJSONArray!=null) {
            val dataList = JSONArray.parseArray(dataJSONArray.toJSONString(), NoticeBean::class.java)
            // Page 1 replaces the adapter data and later pages append, so after three pages of 20
            // the list holds up to 60 notices.
            if (page == 1) {
                listAdapter.setNewInstance(dataList)
            }else{
                listAdapter.addData(dataList)
            }


            val dataSize = listAdapter.data.size
            // Once the loaded count equals the server's total, for example 60 of 60, load-more is
            // closed with the no-more-data state.
            if (dataSize == jsonObject.getInteger("total"))findViewById<SmartRefreshLayout>(R.id.srl_notice).finishLoadMoreWithNoMoreData()
            if(listAdapter.data.size>0)findViewById<SmartRefreshLayout>(R.id.srl_notice).setEnableLoadMore(true)
        }

        // Both finish calls run on every success, even when the response has no data array, so
        // whichever indicator is showing stops.
        findViewById<SmartRefreshLayout>(R.id.srl_notice).finishLoadMore(true)
        findViewById<SmartRefreshLayout>(R.id.srl_notice).finishRefresh(true)
    }

    override fun noticeListFailed(code: String, msg: String) {
        // Undoes the increment made by onLoadMore. Page 1 is never lowered, so a failed refresh
        // leaves it at 1.
        if (page > 1) page--
        findViewById<SmartRefreshLayout>(R.id.srl_notice).finishLoadMore(false)
        findViewById<SmartRefreshLayout>(R.id.srl_notice).finishRefresh(false)
    }



    private inner class ListAdapter(layoutResId: Int) : BaseQuickAdapter<NoticeBean, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, item: NoticeBean) {
            helper.setText(R.id.tv_notice_title,item.title)
            helper.setText(R.id.tv_notice_message,item.message)
            helper.setText(R.id.tv_notice_time,item.created_at)

            // Status "0" uses grey text and the notice_cionun icon. Any other status, including
            // null, uses darker text and the notice_cion icon.
            if(item.status == "0"){
                helper.setTextColor(R.id.tv_notice_title, Color.parseColor("#C6C6C6"))
                helper.setTextColor(R.id.tv_notice_message, Color.parseColor("#C6C6C6"))
                helper.setTextColor(R.id.tv_notice_time, Color.parseColor("#C6C6C6"))
                helper.setImageResource(R.id.iv_notice,R.mipmap.notice_cionun)
            }else{
                helper.setTextColor(R.id.tv_notice_title, Color.parseColor("#444444"))
                helper.setTextColor(R.id.tv_notice_message, Color.parseColor("#757575"))
                helper.setTextColor(R.id.tv_notice_time, Color.parseColor("#444444"))
                helper.setImageResource(R.id.iv_notice,R.mipmap.notice_cion)
            }

        }
    }
}
