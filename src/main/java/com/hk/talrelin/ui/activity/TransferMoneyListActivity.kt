/*
 * Shows a paginated list of remittance records in sections, opened from a Fragment through start.
 * initView sets up the toolbar and the refresh and load-more listeners, then asks the presenter
 * for the first page. The presenter delivers each page to getData as ListBean rows, which are
 * either date headers with a statistics text or content rows wrapping a RemittanceBean.Data.
 * Tapping a content row asks the presenter for detail, which returns through toDetail and opens
 * TransferMoneyDetailActivity.
 */
package com.hk.talrelin.ui.activity

import android.content.Intent
import android.graphics.Color
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.entity.SectionEntity
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.bean.RemittanceBean
import com.hk.talrelin.bean.RemittanceDetailBean
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.p.TransferMoneyListPresenter
import com.hk.talrelin.mvp.v.ITransferMoneyListView
import kotlinx.android.synthetic.main.activity_transfer_money_list.*

class TransferMoneyListActivity: BaseMvpActivityKt<TransferMoneyListPresenter>(), ITransferMoneyListView {


    companion object {
        /**
         * Uses the fragment's context for the Intent and passes no extras.
         */
        fun start(fragment: Fragment){
            fragment.startActivity(Intent(fragment.context,TransferMoneyListActivity::class.java))
        }
    }

    override fun initPresenter() {
        p = TransferMoneyListPresenter(this, this)
    }




    // One row of the sectioned list; isHeader decides whether the adapter renders it with
    // convertHeader or convert.
    class ListBean : SectionEntity {


        var statistics: String = ""
        var header: String = ""
        /**
         * Only the content constructor sets t, so on a header row it stays uninitialized and must
         * not be read.
         */
        lateinit var t: RemittanceBean.Data
        var isheader: Boolean = false



        /**
         * Reads the isheader field, which the header constructor sets.
         */
        override val isHeader: Boolean
            get() = isheader

        override val itemType: Int get() {
            return super.itemType
        }


        constructor(bean: RemittanceBean.Data) {
            this.t = bean
        }

        /**
         * Builds a header row; a null header is stored as an empty string so convertHeader never
         * sets null text.
         */
        constructor(isHeader: Boolean, header: String?, statistics: String) {
            this.statistics = statistics
            this.isheader = isHeader
            this.header = header?:""

        }


    }


    /**
     * 显示一页数据：第一页替换列表，之后的页追加
     */
    override fun getData(data: List<ListBean>) {
        // An empty page marks the end of the data, so load-more stops offering more. Both
        // indicators are finished on every path because the page may answer either a
        // pull-to-refresh or a load-more.
        if (data.isEmpty()) {
            smartRefreshLayout.finishLoadMoreWithNoMoreData()
            smartRefreshLayout.finishRefresh()
        } else {
            smartRefreshLayout.finishLoadMore()
            smartRefreshLayout.finishRefresh()
        }

        // When p.page is 1 the rows replace the current list, so a refresh does not duplicate
        // entries; for any later page they are appended.
        if (p.page == 1) {
            adapter.setNewInstance(data.toMutableList())
        } else {
            adapter.addData(data)
        }


    }

    override fun toDetail(data: RemittanceDetailBean) {
        TransferMoneyDetailActivity.start(mContext,data)
    }

    /**
     * 列表适配器
     */
    private val adapter = object :
        BaseSectionQuickAdapter<ListBean, BaseViewHolder>(R.layout.item_transger_money_time, R.layout.item_transger_money_content) {

        // A header shows its date text and the statistics string in tvAllMoney.
        override fun convertHeader(helper: BaseViewHolder, item: ListBean) {
            helper.setText(R.id.tvContent, item.header)
                ?.setText(R.id.tvAllMoney, item.statistics)
        }

        // Fills time, bank name and amount. The icon is picked by an exact match on bankName, and
        // any name not listed, including a differently spelled one, gets the qitabank icon.
        override fun convert(helper: BaseViewHolder, item: ListBean) {
            val bean = item.t
            helper.setText(R.id.tvContent, bean.remitAt)
                ?.setText(R.id.tvContent2, bean.bankName)
                ?.setText(R.id.tvContent3, bean.money)
                ?.setImageResource(
                    R.id.ivBankIcon,
                    when(bean.bankName){
                        "中信银行"-> R.mipmap.zhongxin
                        "中国银行"->R.mipmap.zhongguo
                        "交通银行"->R.mipmap.jiaotong
                        "兴业银行"-> R.mipmap.xingye
                        "光大银行"->R.mipmap.guangda
                        "华夏银行"->R.mipmap.huaxia
                        "平安银行"-> R.mipmap.pingan
                        "民生银行"->R.mipmap.minsheng
                        "浦发银行"->R.mipmap.pufa
                        "邮政银行"-> R.mipmap.youzheng
                        "中国农业银行"->R.mipmap.nongye
                        "中国工商银行"-> R.mipmap.gongshang
                        "中国建设银行"->R.mipmap.jianshe
                        "中国招商银行"->R.mipmap.zhaoshang

                        else ->R.mipmap.qitabank
                    }
                )
        }


    }.apply {
        // Header rows ignore taps; a content row requests detail by its id, and the result arrives
        // in toDetail.
        setOnItemClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as ListBean
            if (!bean.isHeader) {
                p.getRemittanceDetail(bean.t.id)
            }
        }
    }

    override fun initView() {
        // The toolbar's right button is relabelled and opens CommonQuestionActivity.
        tv_toolbar_right_btn.text = "常见问题"
        tv_toolbar_right_btn.setTextColor(Color.parseColor("#1D2274"))
        tv_toolbar_right_btn.clicksFirst {
            CommonQuestionActivity.start(mContext)
        }

        tb_toolbar.title = "划款记录"
        tb_toolbar.setNavigationOnClickListener {
            finish()
        }
        recyclerView.adapter = adapter
        // Loads the first page when the screen opens. Pull-to-refresh reloads through refresh,
        // while load-more calls getData for the next page.
        p.refresh()
        smartRefreshLayout.setOnRefreshListener {
            p.refresh()
        }
        smartRefreshLayout.setOnLoadMoreListener {
            p.getData()
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_transfer_money_list
    }
}
