/*
 * Runs the home screen of a store payment app: today's income, customer and deal counts, a paged
 * list of recent orders, a promotional banner, a store picker, an on-duty toggle and a gated
 * collection button. HomeNewPresenter holds the shared state (storeList, storeNum, workStatus) and
 * loads data. It reports back through the lambdas assigned in initPresenter, and each lambda
 * writes straight into views found with requireView(). initView wires clicks that either change
 * presenter state or call it, and onStart calls p.refresh() each time the fragment starts. Every
 * callback therefore needs p assigned and the fragment's view created before it fires.
 */
package com.hk.talrelin.ui.fragment

import android.Manifest
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.github.siyamed.shapeimageview.RoundedImageView
import com.gyf.immersionbar.ImmersionBar
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpFragmentKt
import com.hk.talrelin.bean.BannerBeanNew
import com.hk.talrelin.bean.HomeOrderBean
import com.hk.talrelin.bean.NoticeNumBean
import com.hk.talrelin.config.Roles
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.glide.GlideApp
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.p.HomeNewPresenter
import com.hk.talrelin.ui.activity.AdsActivity
import com.hk.talrelin.ui.activity.CouponActivity
import com.hk.talrelin.ui.activity.CustomerStatisticsActivity
import com.hk.talrelin.ui.activity.ExchangeActivity
import com.hk.talrelin.ui.activity.HandoverSettlementActivity
import com.hk.talrelin.ui.activity.HuaBeiActivity
import com.hk.talrelin.ui.activity.MemberActivity
import com.hk.talrelin.ui.activity.NoticeActivity
import com.hk.talrelin.ui.activity.OrderRecordActivity
import com.hk.talrelin.ui.activity.PreAuthActivity
import com.hk.talrelin.ui.activity.ReportActivity
import com.hk.talrelin.ui.activity.ScanCodeCollectionActivity
import com.hk.talrelin.ui.activity.TransactionDetailActivity
import com.hk.talrelin.ui.activity.WebActivity
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.SizeUtils
import com.hk.talrelin.util.bindLifecycle
import com.hk.talrelin.widget.ChangePwdDialog
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.tbruyelle.rxpermissions2.RxPermissions
import com.youth.banner.Banner
import com.youth.banner.loader.ImageLoader

/**
 * Acts as the view for HomeNewPresenter, with the presenter reachable through the inherited p
 * field.
 */
class HomeNewFragment : IBaseView, BaseMvpFragmentKt<HomeNewPresenter>() {
    override fun getLayoutId(): Int {
        return R.layout.fragment_home_new
    }

    override fun loadData() {
    }

    override fun initPresenter() {
        // The presenter gets this fragment as its view and is the single owner of the filter and
        // duty state read by the callbacks and click handlers below.
        p = HomeNewPresenter(this, requireContext())

        // Builds the store dialog from p.storeList with an extra entry at index 0 meaning all
        // stores, so dialog positions are one ahead of storeList indexes. storeList must be
        // non-null when this runs, because of the !!.
        p.storeCallback = {
            MaterialDialog.Builder(requireContext())
                .title("门店列表")
                .items(p.storeList!!.map { a -> a.storeName }.toMutableList().apply { add(0, "全部门店") })
                .itemsCallback { dialog, itemView, position, text ->
                    requireView().findViewById<TextView>(R.id.store).text = text
                    // The all-stores entry clears the store filter.
                    if (position == 0) {
                        p.storeNum = ""
                    } else {
                        // Shifts back by one, so tapping dialog position 3 selects storeList[2]. A
                        // missing entry also falls back to no filter.
                        p.storeNum = p.storeList?.get(position - 1)?.storeNum ?: ""
                    }

                    // Reloads the page with the new storeNum so the stats and order list match the
                    // chosen store.
                    p.refresh()
                }
                .show()
        }

        // A null result or a count of 0 hides the badge instead of showing "0".
        p.noticeCallback = { a: NoticeNumBean? ->
            if (a == null || a.number == 0) {
                requireView().findViewById<TextView>(R.id.notice_count).visibility = View.GONE
            } else {
                requireView().findViewById<TextView>(R.id.notice_count).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.notice_count).text = a.number.toString()
            }
        }

        // Fills the three today figures; income is shown as the string received, while the counts
        // are converted from numbers.
        p.todayCallback = {
            requireView().findViewById<TextView>(R.id.income).text = it.realAmount
            requireView().findViewById<TextView>(R.id.people_count).text = it.coustomerCount.toString()
            requireView().findViewById<TextView>(R.id.deal_count).text = it.dealCount.toString()
        }

        // workStatus 0 means off duty; any other value shows the on-duty label.
        p.workStatusCallback = {
            requireView().findViewById<TextView>(R.id.work).text = if (p.workStatus == 0) "未上班" else "上班中"
        }

        // Sets workStatus to 1 locally after clocking in, so the work and collection buttons treat
        // the user as on duty without another fetch.
        p.onWorkCallback = {
            p.workStatus = 1
            requireView().findViewById<TextView>(R.id.work).text = "上班中"
        }

        // Each banner image maps to the entry at the same index in data. visitType 1 opens an
        // in-app screen chosen by type, 2 opens the entry's link in a web page, and any other
        // visitType or type does nothing on click.
        p.bannerDataCallback = { data: List<BannerBeanNew> ->
            requireView().findViewById<Banner>(R.id.banner)
                .setImages(data.map { a -> a.photo })
                .setOnBannerListener { position ->
                    when (data[position].visitType) {
                        1 -> {
                            when (data[position].type) {
                                BannerBeanNew.HUABEI -> startActivity(HuaBeiActivity::class.java)
                                BannerBeanNew.VIP -> startActivity(MemberActivity::class.java)
                                BannerBeanNew.COUPON -> startActivity(CouponActivity::class.java)
                                BannerBeanNew.REPORT -> startActivity(ReportActivity::class.java)
                                BannerBeanNew.PREAUTH -> startActivity(PreAuthActivity::class.java)
                                BannerBeanNew.EXCHANGE -> startActivity(ExchangeActivity::class.java)
                                BannerBeanNew.ADS -> startActivity(AdsActivity::class.java)
                                // The manage entry moves within the navigation graph instead of
                                // starting an activity.
                                BannerBeanNew.MANAGE -> findNavController().navigate(R.id.to_manage)
                                // The mini-program entry is handed to the presenter rather than
                                // opening a screen here.
                                BannerBeanNew.MINI_PROGRAM -> p.miniMall()
                            }
                        }
                        2 -> WebActivity.startWithUrl(requireContext(), data[position].link)
                    }
                }.start()
        }

        // Page "1" (compared as a string) replaces the list; any later page appends. Each result's
        // data list is flattened with nulls dropped, so two results of 3 rows each add 6 rows.
        p.orderListCallback = { a: HomeOrderBean ->
            if (a.page == "1") {
                adapter.setNewInstance(mutableListOf())
            }

            a.result?.forEach { b ->
                b?.data?.filterNotNull()?.forEach { c ->
                    adapter.addData(c)
                }
            }

            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh()
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore()
        }

        // Ends both refresh and load-more as failed so the refresh layout stops its spinner on a
        // failed request.
        p.pageError = {
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishRefresh(false)
            requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).finishLoadMore(false)
        }
    }

    override fun initView() {

        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnRefreshListener {
                // Pull-to-refresh restarts from the first page through the presenter.
                p.refresh()
            }

        requireView().findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
            .setOnLoadMoreListener {
                // Load-more asks the presenter for the following page; the page number lives in
                // the presenter.
                p.nextPage()
            }

        // Uses dark status-bar text and pads the toolbar below the status bar.
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(requireView().findViewById<ConstraintLayout>(R.id.toolbar))
        }.init()


        // Roles "3" and "5" may choose a store. Every other role is locked to the saved store, and
        // its storeNum is preset so all loads are filtered to that store.
        when (Roles.getRole()) {

            "3",
            "5" -> {
                requireView().findViewById<TextView>(R.id.store).apply {
                    text = "全部门店"
                    isEnabled = true
                }
            }

            else -> {
                requireView().findViewById<TextView>(R.id.store).apply {
                    isEnabled = false

                    text = SPUtils.getInstance().getString("STORE_NAME")
                    p.storeNum = SPUtils.getInstance().getString("STORE_NUM")
                }
            }
        }

        // Fetches the store list when it is null or empty; otherwise it shows the picker from the
        // cached list.
        requireView().findViewById<TextView>(R.id.store).clicksFirst {
            if (p.storeList.isNullOrEmpty()) {
                p.getStoreList_2()
            } else {
                p.storeCallback.invoke()
            }
        }

        requireView().findViewById<ImageView>(R.id.notice).clicksFirst {
            startActivity(NoticeActivity::class.java)
        }

        // Role "3" gets no duty toggle.
        requireView().findViewById<TextView>(R.id.work).visibility =
            if (Roles.getRole() == "3") View.GONE else View.VISIBLE

        // Off duty clocks in; on duty opens the handover settlement screen instead.
        requireView().findViewById<TextView>(R.id.work).clicksFirst {
            if (p.workStatus == 0) {
                p.onWork()
            } else {
                startActivity(HandoverSettlementActivity::class.java)
            }
        }

        requireView().findViewById<TextView>(R.id.lab_income).clicksFirst {
            MaterialDialog.Builder(requireContext())
                .content("今日营收=净交易实收+净充值实收+现金收款\n\n计算时已减去退款、优惠和赠送金额\n未包含会员卡余额支付的金额")
                .positiveText("知道了").show()
        }

        requireView().findViewById<ImageView>(R.id.tips2).clicksFirst {
            MaterialDialog.Builder(requireContext())
                .content("顾客数指今日到店消费的顾客数\n（若某顾客多次消费也只算做一人）")
                .positiveText("知道了").show()
        }

        // Checks in order: role "3" cannot collect, then an off-duty user is offered a clock-in
        // button, then camera permission, then the saved payment authority flag.
        requireView().findViewById<TextView>(R.id.collection_btn).clicksFirst {
            if (Roles.getRole() == "3") {
                MaterialDialog.Builder(requireActivity())
                    .content("组长账号登录不能收款，请登录其他角色进行收款")
                    .positiveText("知道了").show()
            } else if (p.workStatus == 0) {
                MaterialDialog.Builder(requireActivity())
                    .content("当前暂未上班，请上班后进行收款")
                    .positiveText("上班")
                    .onPositive { _, _ ->
                        p.onWork()
                    }.show()
            } else {
                RxPermissions(this).request(Manifest.permission.CAMERA)
                    .bindLifecycle(this)
                    .subscribe { isGranted ->
                        if (isGranted) {
                            // Only a stored PAYMENT_AUTHORITY of exactly 1 allows the scanner to
                            // open.
                            if (SPUtils.getInstance().getInt("PAYMENT_AUTHORITY") == 1) {
                                // Starts the scanner for a result with request code 999.
                                startActivityForResult(ScanCodeCollectionActivity::class.java, null, 999)
                            } else {
                                ToastUtils.showShort("没有App收款权限，请联系管理员开通")
                            }
                        } else {
                            ToastUtils.showShort("未获取到摄像头权限无法正常收款")
                        }
                    }
            }
        }

        requireView().findViewById<TextView>(R.id.order_btn).clicksFirst {
            startActivity(OrderRecordActivity::class.java)
        }

        requireView().findViewById<TextView>(R.id.report_btn).clicksFirst {
            startActivity(ReportActivity::class.java)
        }

        // Only role "5" sees the banner.
        requireView().findViewById<Banner>(R.id.banner).visibility = if (Roles.getRole() == "5") View.VISIBLE else View.GONE

        // Banner images are rounded with 8dp corners and show the ic_manage image while loading
        // and on failure.
        requireView().findViewById<Banner>(R.id.banner).setImageLoader(object : ImageLoader() {
            override fun createImageView(context: Context?): ImageView {
                return RoundedImageView(context).apply { radius = SizeUtils.dp2px(8f) }
            }

            override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                GlideApp.with(context!!)
                    .load(path)
                    .error(R.mipmap.ic_manage)
                    .placeholder(R.mipmap.ic_manage)
                    .into(imageView!!)
            }
        })

        requireView().findViewById<RecyclerView>(R.id.order_recyclerview).adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle().apply {
                putString("orderNo", adapter.data[position].orderNo)
                // Type "1" is passed on as cash, "2" and "3" as mobile; any other type sends no
                // orderType.
                when (adapter.data[position].type) {
                    "1" -> putString("orderType", "cash")
                    "2" -> putString("orderType", "mobile")
                    "3" -> putString("orderType", "mobile")
                }
            }

            startActivity(TransactionDetailActivity::class.java, bundle)
        }

        // Shown when the adapter has no rows, for example after page 1 returns no data.
        adapter.setEmptyView(R.layout.view_home_empty)

        requireView().findViewById<TextView>(R.id.deal_count).clicksFirst {
            startActivity(OrderRecordActivity::class.java)
        }

        requireView().findViewById<TextView>(R.id.people_count).clicksFirst {
            // Passes the current storeNum, which is empty after the all-stores choice.
            CustomerStatisticsActivity.start(requireContext(), p.storeNum)
        }


        // When the saved flag asks for a password change, the dialog is dismissed only from the
        // presenter's success callback.
        if (SPUtils.getInstance().getBoolean("NEED_CHANGE_PWD")) {
            ChangePwdDialog(requireContext()) { pwd, d ->
                p.changePwd(pwd) {
                    d.dismiss()
                    ToastUtils.showShort("保存成功")
                }
            }.show()
        }
    }

    /**
     * Created on first use, either when initView attaches it or when the first order page arrives.
     */
    private val adapter by lazy {
        object : BaseQuickAdapter<HomeOrderBean.Result.Data, BaseViewHolder>(R.layout.item_home_order) {
            override fun convert(holder: BaseViewHolder, item: HomeOrderBean.Result.Data) {
                Glide.with(requireContext())
                    .load(item.icoUrl)
                    .into(holder.getView<ImageView>(R.id.icon))

                holder.setText(R.id.name, item.storeName)
                    .setText(R.id.from, item.payType)
                    .setText(R.id.time, item.payAt)
                    .setText(R.id.amount, "+${item.dealAmount}")
                    .setText(R.id.status, item.payStatus)
                    .setTextColor(R.id.status, if (item.payStatus?.contains("退款") == true) Color.parseColor("#FB4343") else Color.parseColor("#666666"))
            }
        }
    }

    /**
     * Reloads on every start, so returning from another screen such as the scanner shows fresh
     * figures and orders.
     */
    override fun onStart() {
        super.onStart()
        p.refresh()
    }
}
