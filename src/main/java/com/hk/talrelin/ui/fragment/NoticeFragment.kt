/*
 * Shows a two-column grid of video cards that the user can filter by category, refresh by pulling
 * down, and extend by loading more pages. Every request goes through the presenter with the shared
 * requestMap. That map holds the project code, page size, current page and, after a pick, the
 * product id. The presenter answers through videoListSuccess, videoListFailed and
 * videoClassifySuccess. The page counter decides whether a result replaces or extends dataBeans.
 * Categories are fetched only on the first tap of the group selector, then cached for the dialog.
 */
package com.hk.talrelin.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.BuildConfig
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpFragment
import com.hk.talrelin.bean.VideoClassifyBean
import com.hk.talrelin.bean.VideoListBean
import com.hk.talrelin.mvp.p.NoticeFragmentPresenter
import com.hk.talrelin.mvp.v.INoticeFragmentView
import com.hk.talrelin.ui.activity.VideoPlayActivity
import com.hk.talrelin.util.DividerGridItemDecoration
import com.hk.talrelin.util.SizeUtils
import com.hk.talrelin.widget.VideoClassifyDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 告示
 */
class NoticeFragment : BaseMvpFragment<NoticeFragmentPresenter>(), INoticeFragmentView {
    /**
     * Built in initDialog with videoClassifyBeans, which is still empty at that point and is
     * filled only by videoClassifySuccess.
     */
    private var classifyDialog: VideoClassifyDialog? = null
    private var title: String = ""
    private var videoClassifyBeans = mutableListOf<VideoClassifyBean>()
    /**
     * loadData puts project_code, page and page_size here; refresh, load-more and category picks
     * rewrite page; product_id appears only after a category pick and stays for later requests.
     */
    private val requestMap = mutableMapOf<String, String>()
    private var page: Int = 1
    private val page_size = 20

    companion object {
        /**
         * The title goes into a plain field rather than fragment arguments, and initView copies it
         * into the toolbar text.
         */
        fun getInstance(title: String): NoticeFragment {
            val sf = NoticeFragment()
            sf.title = title
            return sf
        }
    }

    override fun initPresenter() {
        p = NoticeFragmentPresenter(this, activity)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_notice
    }

    override fun initView() {
        view!!.findViewById<TextView>(R.id.tv_toolbar_center_title).text = title
        view!!.findViewById<Toolbar>(R.id.tb_toolbar).title = ""
        view!!.findViewById<Toolbar>(R.id.tb_toolbar).navigationIcon = null
        initDialog()
        view!!.findViewById<LinearLayout>(R.id.ll_video_group).setOnClickListener {
            // An empty list means categories were never loaded, so the tap requests them and
            // videoClassifySuccess opens the dialog; later taps reuse the cached list.
            if (videoClassifyBeans.size == 0) {
                p.videoClassify(if (BuildConfig.APPLICATION_ID == "com.hk.talrelin") "1" else "3")
            } else {
                classifyDialog!!.show()
            }
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.srl_notice).setOnRefreshListener {
            // Resetting to page 1 makes videoListSuccess clear the old items instead of appending
            // to them.
            page = 1
            requestMap["page"] = page.toString()
            p.videoList(requestMap, false)
        }
        view!!.findViewById<SmartRefreshLayout>(R.id.srl_notice).setOnLoadMoreListener {
            // The page advances before the request is sent and is rolled back when the request
            // fails.
            page++
            requestMap["page"] = page.toString()
            p.videoList(requestMap, false)
        }
        initRv()

    }

    private fun initRv() {
        view!!.findViewById<RecyclerView>(R.id.rv_notice).layoutManager = GridLayoutManager(activity, 2)
        view!!.findViewById<RecyclerView>(R.id.rv_notice).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.rv_notice).addItemDecoration(DividerGridItemDecoration(2, SizeUtils.dp2px(10F), true))
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val dataBean = dataBeans[position]
                val bundle = Bundle()
                bundle.putSerializable("data", dataBean)
                startActivity(VideoPlayActivity::class.java, bundle)
            }
        })
    }


    /**
     * Backing list of the adapter; it is changed in place and followed by notifyDataSetChanged, so
     * the adapter keeps pointing at the same list.
     */
    private val dataBeans = mutableListOf<VideoListBean.Data>()
    private val adapter by lazy {
        object : BaseQuickAdapter<VideoListBean.Data, BaseViewHolder>(R.layout.item_video, dataBeans) {
            override fun convert(helper: BaseViewHolder, item: VideoListBean.Data) {
                Glide.with(context).load(item.cover_chart).into(helper.getView<ImageView>(R.id.ivVideoImg))
                helper.setText(R.id.tvVideoTitle, item.video_name)
                helper.setText(R.id.tvVideoTime, s2M(item.video_time!!))
            }

            /**
             * Turns a seconds string into mm:ss, padding each part below 10: "125" gives 2 and 5,
             * so "02:05"; "3725" gives "62:05", because minutes are not split into hours; a
             * non-numeric string makes toInt throw.
             */
            private fun s2M(s: String): String {
                var minute = s.toInt() / 60
                var second = s.toInt() % 60
                return "${if (minute < 10) "0" + minute else minute}:${if (second < 10) "0" + second else second}"
            }

        }
    }

    private fun initDialog() {
        classifyDialog = VideoClassifyDialog(requireContext(), R.style.Dialog_Transparent, videoClassifyBeans, ::onGroupItemClick)
        // The dismiss and show listeners swap the arrow icon so it matches the dialog's open
        // state.
        classifyDialog?.setOnDismissListener { view!!.findViewById<ImageView>(R.id.iv_video_group).setImageDrawable(resources.getDrawable(R.mipmap.xiala)) }
        classifyDialog?.setOnShowListener { view!!.findViewById<ImageView>(R.id.iv_video_group).setImageDrawable(resources.getDrawable(R.mipmap.xialaselect)) }
    }

    /**
     * Picking a category closes the dialog, stores its id as product_id and restarts at page 1, so
     * the new list replaces the old one.
     */
    private fun onGroupItemClick(id: String, name: String) {
        view!!.findViewById<TextView>(R.id.tv_video_group_name).text = name
        classifyDialog!!.dismiss()
        requestMap["product_id"] = id
        page = 1
        requestMap["page"] = page.toString()
        p.videoList(requestMap, true)
    }

    /**
     * Runs the first list request and sets the fields that every later request reuses from
     * requestMap.
     */
    override fun loadData() {
        requestMap["project_code"] = if (BuildConfig.APPLICATION_ID == "com.hk.talrelin") "1" else "3"
        requestMap["page"] = page.toString()
        requestMap["page_size"] = page_size.toString()
        p.videoList(requestMap, true)
    }

    /**
     * Both indicators are finished because either refresh or load-more may have started this
     * request; an empty or null page appends nothing but leaves load-more enabled.
     */
    override fun videoListSuccess(data: VideoListBean?) {
        view!!.findViewById<SmartRefreshLayout>(R.id.srl_notice).finishLoadMore()
        view!!.findViewById<SmartRefreshLayout>(R.id.srl_notice).finishRefresh()
        if (page == 1) {
            dataBeans.clear()
            view!!.findViewById<SmartRefreshLayout>(R.id.srl_notice).setEnableLoadMore(true)
        }
        dataBeans.addAll(data?.data?.filterNotNull() ?: mutableListOf())
        adapter.notifyDataSetChanged()
    }

    /**
     * Only a page above 1 is rolled back, so a failed first load or refresh stays on page 1.
     */
    override fun videoListFailed() {
        view!!.findViewById<SmartRefreshLayout>(R.id.srl_notice).finishLoadMore(false)
        view!!.findViewById<SmartRefreshLayout>(R.id.srl_notice).finishRefresh(false)
        if (page > 1) {
            page--
            requestMap["page"] = page.toString()
        }
    }


    /**
     * Puts a "全部" entry first, ahead of the server's categories, then opens the dialog that
     * requested them.
     */
    override fun videoClassifySuccess(datas: List<VideoClassifyBean>?) {
        videoClassifyBeans.add(VideoClassifyBean("", "全部"))
        videoClassifyBeans.addAll(datas!!)
        classifyDialog?.show()
    }

}
