/*
 * Lists bank activities page by page, with pull-to-refresh, load-more and a tab filter that sets
 * the presenter's status. Every load goes through request, which relies on the presenter's page,
 * status and pageSize. On success it replaces the list when the response reports page 1 and
 * appends otherwise. Refresh and tab changes reset p.page to 0 first, while load-more leaves the
 * page to the presenter. Tapping detail or btn opens BankAcDetailActivity, and tapping data opens
 * BankAcDataActivity.
 */
package com.hk.talrelin.ui.activity

import android.content.Context
import android.content.Intent
import com.google.android.material.tabs.TabLayout
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.p.BankAcListPresenter
import kotlinx.android.synthetic.main.activity_bank_ac_list.*

class BankAcListActivity : BaseMvpActivityKt<BankAcListPresenter>(),IBaseView{

    override fun initPresenter() {
        p=BankAcListPresenter(this,this)
    }
    private val adapter by lazy {
        BankAcAdapter(R.layout.item_bank_ac)
    }

    override fun initView() {
        tb_toolbar.title="活动列表"
        tb_toolbar.setNavigationOnClickListener {
            finish()
        }
        recyclerView.apply {
            // Child clicks reach the listener only for view ids registered here.
            this@BankAcListActivity.adapter.addChildClickViewIds(R.id.data,R.id.detail,R.id.btn)
            this@BankAcListActivity.adapter.setOnItemChildClickListener { _, view, position ->
                if (view.id==R.id.detail||view.id==R.id.btn){
                    // The page url gets status and fail_reason query parameters; for example
                    // status "4" with no apply record gives url?status=4&fail_reason= with an
                    // empty reason.
                    BankAcDetailActivity.start(this@BankAcListActivity,this@BankAcListActivity.adapter.data[position].url+"?status="+this@BankAcListActivity.adapter.data[position].applyStatus+"&fail_reason="+this@BankAcListActivity.adapter.data[position].apply?.reason.orEmpty(),this@BankAcListActivity.adapter.data[position].name.orEmpty(),this@BankAcListActivity.adapter.data[position].id.orEmpty())
                }else{
                    // Passes the same validity text that the row shows.
                    BankAcDataActivity.start(this@BankAcListActivity,this@BankAcListActivity.adapter.data[position].name.orEmpty(),"有效期："+this@BankAcListActivity.adapter.data[position].startAt+"至"+this@BankAcListActivity.adapter.data[position].endAt,this@BankAcListActivity.adapter.data[position].id.orEmpty())
                }
            }
            // Inside apply, adapter means the RecyclerView's property, which is why the activity's
            // field is reached through the qualified this.
            adapter=this@BankAcListActivity.adapter
        }
        smartRefreshLayout.setOnRefreshListener {
            p.page=0
            request()
        }
        smartRefreshLayout.setOnLoadMoreListener {
            request()
        }
        tablayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                // Tab positions map to status 0, 2 and 3; a null tab or any other position gives
                // 0.
                p.status=when(tab?.position){
                    1->2
                    2->3
                    else->0
                }
                p.page=0
                request()
            }
            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }
        })
        request()
    }
    private fun request(){
        p.request({
            // A full page means more may exist; with pageSize 10, a response of 7 items or a null
            // list stops further load-more.
            if (it.list!=null&&it.list!!.size>=p.pageSize){
                smartRefreshLayout.finishLoadMore(true)
                smartRefreshLayout.finishRefresh(true)
            }else{
                smartRefreshLayout.finishLoadMoreWithNoMoreData()
                smartRefreshLayout.finishRefreshWithNoMoreData()
            }
            when(it.page){
                // Page 1 replaces the rows, so a refresh or tab switch drops the old filter's
                // results.
                1->adapter.setNewInstance(it.list)
                else->adapter.addData(it.list?:ArrayList())
            }
        },{
            // On failure both indicators end as failed without touching the current rows.
            smartRefreshLayout.finishLoadMore(false)
            smartRefreshLayout.finishRefresh(false)
        })
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bank_ac_list
    }

    companion object {
        fun start(c:Context){
            c.startActivity(Intent(c,BankAcListActivity::class.java))
        }
    }
}
