/*
 * Drives a home screen that shows today's income, deal and customer counts, a paged list of order
 * records, an optional image banner, a store chooser and a work-status button. Each view-setup
 * step and user action calls a method on the presenter `p`, and the presenter answers through the
 * `IHomeFragmentView` callbacks such as `showOrderRecords` and `homeTodaySuccess`, which write
 * into the views. Three pieces of state are shared across these paths: `storeNum`, which scopes
 * every request; `workStatus`, which gates collection; and `dataBeans`, which the list adapter
 * reads. The value from `Roles.getRole()` decides which controls appear and which requests are
 * made at all.
 */
package com.hk.talrelin.ui.fragment

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.fastjson.JSONObject
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ToastUtils
import com.github.siyamed.shapeimageview.RoundedImageView
import com.google.android.material.tabs.TabLayout
import com.hk.talrelin.R
import com.hk.talrelin.adapter.OrderRecordAdapter
import com.hk.talrelin.app.BaseMvpFragment
import com.hk.talrelin.bean.BannerBean
import com.hk.talrelin.bean.HomeStoreListBean
import com.hk.talrelin.bean.OrderRecordBean
import com.hk.talrelin.config.AppKeys
import com.hk.talrelin.config.Roles
import com.hk.talrelin.event.IncomeMoneyEvent
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.glide.GlideApp
import com.hk.talrelin.mvp.p.HomeFragmentPresenter
import com.hk.talrelin.mvp.v.IHomeFragmentView
import com.hk.talrelin.ui.activity.AdsActivity
import com.hk.talrelin.ui.activity.CouponActivity
import com.hk.talrelin.ui.activity.CustomerStatisticsActivity
import com.hk.talrelin.ui.activity.ExchangeActivity
import com.hk.talrelin.ui.activity.HandoverSettlementActivity
import com.hk.talrelin.ui.activity.HuaBeiActivity
import com.hk.talrelin.ui.activity.MainActivity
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
import com.hk.talrelin.util.default
import com.hk.talrelin.widget.ChooseStorePopupWindow
import com.hk.talrelin.widget.CounterTextView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener
import com.tbruyelle.rxpermissions2.RxPermissions
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.youth.banner.Banner
import com.youth.banner.listener.OnBannerListener
import com.youth.banner.loader.ImageLoader
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the view half of the presenter pair: `initPresenter` builds `p` with this fragment, and
 * the presenter's results come back through the overridden view methods below.
 */
class HomeFragment : BaseMvpFragment<HomeFragmentPresenter>(), IHomeFragmentView {

    /**
     * Backing list for `adapter`, which is built over this same list object, so each change here
     * must be followed by a notify call before the list shows it.
     */
    val dataBeans = mutableListOf<OrderRecordBean.ResultBean.DataBean>()

    /**
     * Store number sent with each request. It starts empty, which is the same value the "全部门店"
     * entry carries. For roles without the store chooser it is replaced in `initClicks` by the
     * number saved under "STORE_NUM".
     */
    private var storeNum = ""

    private val adapter: OrderRecordAdapter by lazy {
        OrderRecordAdapter(
            R.layout.item_order_record,
            dataBeans
        )
    }

    /**
     * Created lazily because it needs the context and activity, which
     * `requireContext`/`requireActivity` only supply once the fragment is attached.
     */
    private val popupWindow: ChooseStorePopupWindow by lazy {
        ChooseStorePopupWindow(
            requireContext(),
            requireActivity()
        )
    }
    private var storeList = mutableListOf<HomeStoreListBean>()

    /**
     * Puts a selected "全部门店" entry with an empty store number at index 0, then appends the server
     * list. Every call prepends another such entry to the accumulated `storeList` before handing
     * it to the popup.
     */
    override fun showStoreList(list: List<HomeStoreListBean>) {
        storeList.add(
            0,
            HomeStoreListBean(
                "全部门店",
                ""
            ).apply { this.selected = true })
        storeList.addAll(list)
        popupWindow.setChooseStorePopupWindowListener(object :
            ChooseStorePopupWindow.ChooseStorePopupWindowListener {
            // On a pick, resets the presenter's page to 0 and stores the new store number before
            // reloading. Storing it first lets later refresh, load-more and event reloads keep
            // using the chosen store.
            override fun storeSelected(bean: HomeStoreListBean) {
                requireView().findViewById<AppCompatCheckedTextView>(R.id.store).text =
                    bean.storeName
                popupWindow.dismiss()
                p.page = 0
                storeNum = bean.storeNum
                p.homeToday(bean.storeNum)
                p.loadRecords(bean.storeNum)
            }

            // Unchecks the store label when the popup closes by any route, so its checked look
            // stays in step with the popup's visibility.
            override fun onDismiss() {
                requireView().findViewById<AppCompatCheckedTextView>(R.id.store).isChecked = false
            }
        })
        popupWindow.setStores(storeList)
    }


    /**
     * Both finish calls are made because the failure may come from either a pull-to-refresh or a
     * load-more, and whichever is running must stop its animation.
     */
    override fun orderRecordFailed(code: String?, msg: String?) {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh(false)
    }

    override fun jumpToMall(map: Map<String, String>) {
        // Opens the release build of a WeChat mini program. The query string is built from the
        // map's `tenant_num`, `type` and `related_num` entries; a missing key is concatenated as
        // the text "null".
        val iwxapi: IWXAPI = WXAPIFactory.createWXAPI(requireContext().applicationContext,
            AppKeys.getWxAppId(), true)
        val req = WXLaunchMiniProgram.Req()
        req.userName = "gh_xxxxxxxxxxxx" // 填小程序原始id
        req.path =
            "/pages/index/index?tenant_num=" + map["tenant_num"] + "&type=" + map["type"] + "&related_num=" + map["related_num"]
        req.miniprogramType =
            WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE //0-正式，1-测试，2-预览
        iwxapi.sendReq(req)
    }

    /**
     * Merges one page of records into the list and sets the refresh widget's paging state from the
     * server's `total`.
     */
    override fun showOrderRecords(data: OrderRecordBean) {
        // Only page 1 replaces the list; any other page value appends to what is already shown.
        if (p.page == 1) {
            dataBeans.clear()
        }
        // When `select` is present, each record's `title_store_name` becomes `store_name` plus the
        // staff name in brackets, for example "A" and "B" give "A(B)". With no staff name the
        // bracket part is an empty string, so the result is just "A".
        data.result.forEach {
            it.data.forEach { dataBean ->
                data.select?.let { collectionObject ->
                    dataBean.title_store_name =
                        collectionObject.getString("store_name") + collectionObject.getString("staff_name")?.let { staffName ->
                            "(${staffName})"
                        }.orEmpty()
                }
                dataBeans.add(dataBean)
            }
        }
        adapter.notifyDataSetChanged()
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
            .setEnableLoadMore(dataBeans.size < data.total)
        if (dataBeans.size >= data.total) {
            requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
                .finishLoadMoreWithNoMoreData()
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishLoadMore(true)
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh).finishRefresh(true)
    }

    /**
     * Feeds the banner the photo of each entry. The click listener indexes the same `data` list,
     * so a position always maps to the entry whose photo was shown.
     */
    override fun onBannerSuccess(data: List<BannerBean>) {
        requireView().findViewById<Banner>(R.id.banner).setImages(data.map { it.photo })
            .setOnBannerListener(object : OnBannerListener {
                override fun OnBannerClick(position: Int) {
                    // `visitType` 1 opens an in-app target chosen by `type`, 2 opens the entry's
                    // link in `WebActivity`, and any other value does nothing.
                    when (data[position].visitType) {
                        1 -> {
                            when (data[position].type) {
                                BannerBean.HUABEI -> {
                                    startActivity(HuaBeiActivity::class.java)
                                }
                                BannerBean.VIP -> {
                                    startActivity(MemberActivity::class.java)
                                }
                                BannerBean.COUPON -> {
                                    startActivity(CouponActivity::class.java)
                                }
                                BannerBean.REPORT -> {
                                    startActivity(ReportActivity::class.java)
                                }
                                BannerBean.PREAUTH -> {
                                    startActivity(PreAuthActivity::class.java)
                                }
                                BannerBean.EXCHANGE -> {
                                    startActivity(ExchangeActivity::class.java)
                                }
                                BannerBean.ADS -> {
                                    startActivity(AdsActivity::class.java)
                                }
                                BannerBean.MANAGE -> {
                                    // switch to the second tab of the main screen
                                    (activity as MainActivity).findViewById<TabLayout>(R.id.tl_main)
                                        .getTabAt(1)!!.select()
                                }
                                BannerBean.MINI_PROGRAM -> {
                                    p.miniMall()
                                }
                            }
                        }
                        2 -> {
                            WebActivity.startWithUrl(requireContext(), data[position].link)
                        }
                        else -> {
                        }
                    }
                }
            }).start()
    }

    /**
     * Runs when the fragment is shown or hidden by a transaction. It reloads today's figures and
     * the records for the current store only on becoming visible.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            p.homeToday(storeNum)
            p.refresh(storeNum)
        }
    }

    /**
     * Reads the string fields `real_amount`, `deal_count` and `coustomer_count`. The income goes
     * through `CounterTextView.setContent` rather than plain text.
     */
    override fun homeTodaySuccess(json: JSONObject) {
        val view = requireView().findViewById<CounterTextView>(R.id.todayIncome)
        view.setContent(json.getString("real_amount"))
        requireView().findViewById<TextView>(R.id.exchangeCount).text =
            json.getString("deal_count")
        requireView().findViewById<TextView>(R.id.customerCount).text =
            json.getString("coustomer_count")
    }

    /**
     * Status string from the server. The code treats "1" as on duty and starts at "0". The collect
     * button blocks only on exactly "0", while the work button starts work on anything other than
     * "1".
     */
    private var workStatus: String = "0"
    override fun workStatusSuccess(jsonObject: JSONObject) {
        workStatus = jsonObject.getString("status")
        if (jsonObject.getString("status") == "1") {
            requireView().findViewById<TextView>(R.id.work).text = "上班中"
        } else {
            requireView().findViewById<TextView>(R.id.work).text = "未上班"
        }
    }

    /**
     * Sets the on-duty state locally after a successful start of work, without asking the server
     * again.
     */
    override fun onWorkSuccess() {
        workStatus = "1"
        requireView().findViewById<TextView>(R.id.work).text = "上班中"
    }

    override fun noticeCountSuccess(data: JSONObject) {
        requireView().findViewById<TextView>(R.id.noticeCount).text = data.getString("number")
    }

    override fun showCustomerStatistics(json: JSONObject) {
        requireView().findViewById<TextView>(R.id.customerCount).text = json.getString("coustomer_count")
    }

    /**
     * Unregisters the subscriber that `initView` registered, so events no longer reach a destroyed
     * fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Registration happens here and is undone in `onDestroy`. The banner is shown only for role
     * "5", which matches `loadData` requesting banner data only for that role.
     */
    override fun initView() {
        EventBus.getDefault().register(this)
        requireView().findViewById<Banner>(R.id.banner).visibility =
            if (Roles.getRole() == "5") {
                View.VISIBLE
            } else View.GONE
        requireView().findViewById<Banner>(R.id.banner)
            .setImageLoader(object : ImageLoader() {
                // Loads each banner image with Glide and uses `banner_default` both while loading
                // and on error.
                override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {
                    GlideApp.with(context!!)
                        .load(path)
                        .error(R.mipmap.banner_default)
                        .placeholder(R.mipmap.banner_default)
                        .into(imageView!!)
                }

                override fun createImageView(context: Context?): ImageView {
                    // Each banner page is a `RoundedImageView` with an 8dp corner radius.
                    val imageView = RoundedImageView(context)
                    imageView.setRadius(SizeUtils.dp2px(8f))
                    return imageView
                }
            })

        requireView().findViewById<NestedScrollView>(R.id.scrollView)
            .setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                override fun onScrollChange(
                    v: NestedScrollView,
                    scrollX: Int,
                    scrollY: Int,
                    oldScrollX: Int,
                    oldScrollY: Int
                ) {
                    // The title bar turns `colorMain` once the content has scrolled at least 48dp,
                    // and is transparent above that. For example, on a density of 3 the threshold
                    // is 144px, so scrollY 150 colours it and 100 clears it.
                    if (scrollY >= SizeUtils.dp2px(48f)) {
                        requireView().findViewById<ConstraintLayout>(R.id.titleBar)
                            .setBackgroundColor(ContextCompat.getColor(requireContext(),
                                R.color.colorMain))
                    } else {
                        requireView().findViewById<ConstraintLayout>(R.id.titleBar)
                            .setBackgroundColor(ContextCompat.getColor(requireContext(),
                                android.R.color.transparent))
                    }
                }
            })
        initRefresh()
        // Opens the record's details with its `order_no`. Type "1" adds orderType "cash", types
        // "2" and "3" add "mobile", and any other type sends no orderType.
        adapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putString("orderNo", dataBeans[position].order_no)
            dataBeans[position].type.let {
                when (it) {
                    "1" -> {
                        //现金收款
                        bundle.putString("orderType", "cash")
                    }
                    "2" -> {
                        bundle.putString("orderType", "mobile")
                    }
                    "3" -> {
                        bundle.putString("orderType", "mobile")
                    }
                }
            }
            startActivity(TransactionDetailActivity::class.java, bundle)
        }
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // Set after the adapter is attached, so an empty `dataBeans` shows `view_home_empty`
        // instead of a blank list.
        adapter.setEmptyView(R.layout.view_home_empty)
        requireView().findViewById<TextView>(R.id.work).run {
            // Role "3" gets no work button, and `initClicks` also blocks that role from
            // collecting.
            visibility = if (Roles.getRole() == "3") View.GONE else View.VISIBLE
        }
        initClicks()
    }

    /**
     * Delivered on the main thread because it triggers presenter calls whose callbacks update
     * views. It reloads today's figures and the first page for the current store.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onIncomeEvent(event: IncomeMoneyEvent) {
        p.homeToday(storeNum)
        p.refresh(storeNum)
    }

    private fun initClicks() {
        // Roles "3" and "5" see the chooser, starting at "全部门店". Every other role has it hidden
        // and is pinned to the store number saved in `SPUtils`.
        if (Roles.getRole() == "3" || Roles.getRole() == "5") {
            requireView().findViewById<AppCompatCheckedTextView>(R.id.store).text = "全部门店"
            requireView().findViewById<AppCompatCheckedTextView>(R.id.store).visibility =
                View.VISIBLE
        } else {
            requireView().findViewById<AppCompatCheckedTextView>(R.id.store).visibility =
                View.GONE
            storeNum = SPUtils.getInstance().getString("STORE_NUM")
        }
        requireView().findViewById<AppCompatCheckedTextView>(R.id.store).clicksFirst {
            // The checked toggle is skipped for roles "2" and "1", but the popup still opens for
            // them, 8dp below the label.
            if (Roles.getRole() != "2" && Roles.getRole() != "1") {
                requireView().findViewById<AppCompatCheckedTextView>(R.id.store).isChecked =
                    !requireView().findViewById<AppCompatCheckedTextView>(R.id.store).isChecked
            }
            popupWindow.showAsDropDown(
                requireView().findViewById<AppCompatCheckedTextView>(R.id.store), 0, SizeUtils.dp2px(8f)
            )
        }
        requireView().findViewById<AppCompatImageView>(R.id.notice).clicksFirst {
            startActivity(NoticeActivity::class.java)
        }
        requireView().findViewById<TextView>(R.id.noticeCount).clicksFirst {
            startActivity(NoticeActivity::class.java)
        }
        requireView().findViewById<TextView>(R.id.tag1).clicksFirst {
            startActivity(OrderRecordActivity::class.java)
        }
        requireView().findViewById<CounterTextView>(R.id.todayIncome).clicksFirst {
            startActivity(OrderRecordActivity::class.java)
        }
        requireView().findViewById<TextView>(R.id.tag2).clicksFirst {
            startActivity(OrderRecordActivity::class.java)
        }
        requireView().findViewById<TextView>(R.id.tag3).clicksFirst {
            CustomerStatisticsActivity.start(requireContext(), storeNum)
        }
        requireView().findViewById<TextView>(R.id.customerCount).clicksFirst {
            //jump to customer
            CustomerStatisticsActivity.start(requireContext(), storeNum)
        }
        // When not on duty, this asks the presenter to start work. When status is "1", it opens
        // handover settlement instead.
        requireView().findViewById<TextView>(R.id.work).clicksFirst {
            if (workStatus != "1") {
                p.onWork()
            } else {
                startActivity(HandoverSettlementActivity::class.java)
            }
        }
        // Both tip icons show a fixed explanation in a plain dialog whose single button only
        // dismisses it.
        requireView().findViewById<AppCompatImageView>(R.id.tip1).clicksFirst {
            AlertDialog.Builder(context)
                .setMessage("今日营收=净交易实收+净充值实收+现金收款\n\n计算时已减去退款、优惠和赠送金额\n未包含会员卡余额支付的金额")
                .setPositiveButton("知道了") { di, _ ->
                    di.dismiss()
                }
                .show()
        }
        requireView().findViewById<AppCompatImageView>(R.id.tip2).clicksFirst {
            AlertDialog.Builder(context)
                .setMessage("顾客数指今日到店消费的顾客数\n（若某顾客多次消费也只算做一人）")
                .setPositiveButton("知道了") { di, _ ->
                    di.dismiss()
                }
                .show()
        }
        // Collection passes three gates in order: role "3" is refused with a message, status "0"
        // offers a button that starts work, and otherwise camera permission is requested. Only a
        // grant opens the scan screen, with request code 999.
        requireView().findViewById<TextView>(R.id.collect).clicksFirst {
            if (Roles.getRole() == "3") {
                MaterialDialog.Builder(requireActivity())
                    .content("组长账号登录不能收款，请登录其他角色进行收款")
                    .positiveText("知道了")
                    .show()
                return@clicksFirst
            }
            if (workStatus == "0") {
                MaterialDialog.Builder(requireActivity())
                    .content("当前暂未上班，请上班后进行收款").positiveText("上班")
                    .onPositive { dialog, which ->
                        p.onWork()
                    }.show()
                return@clicksFirst
            }
            RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .default(this)
                .subscribe {
                    if (it) {
                        startActivityForResult(ScanCodeCollectionActivity::class.java,
                            null, 999)
                    } else {
                        ToastUtils.showShort("未获取到摄像头权限无法正常收款")
                    }
                }
        }
        requireView().findViewById<TextView>(R.id.record).clicksFirst {
            startActivity(OrderRecordActivity::class.java)
        }
        requireView().findViewById<TextView>(R.id.report).clicksFirst {
            startActivity(ReportActivity::class.java)
        }
    }

    private fun initRefresh() {
        requireView().findViewById<SmartRefreshLayout>(R.id.refresh)
            .setOnMultiPurposeListener(object : OnMultiPurposeListener {
                override fun onHeaderFinish(header: RefreshHeader?, success: Boolean) {

                }

                override fun onHeaderMoving(
                    header: RefreshHeader?,
                    isDragging: Boolean,
                    percent: Float,
                    offset: Int,
                    headerHeight: Int,
                    maxDragHeight: Int
                ) {
                    // Stretches the header background as the header is pulled. The scale is 1 plus
                    // offset over the spare drag room; for example, maxDragHeight 500,
                    // headerHeight 100 and offset 200 give 1 + 200/400 = 1.5.
                    requireView().findViewById<AppCompatImageView>(R.id.bg1).scaleY =
                        1 + offset.toFloat() / (maxDragHeight - headerHeight)
                }

                override fun onHeaderReleased(
                    header: RefreshHeader?,
                    headerHeight: Int,
                    maxDragHeight: Int
                ) {
                    // Only logs the header and max drag heights.
                    Log.d("onHeaderReleased", headerHeight.toString() + "\t" + maxDragHeight)
                }

                override fun onHeaderStartAnimator(
                    header: RefreshHeader?,
                    headerHeight: Int,
                    maxDragHeight: Int
                ) {
                }

                override fun onFooterMoving(
                    footer: RefreshFooter?,
                    isDragging: Boolean,
                    percent: Float,
                    offset: Int,
                    footerHeight: Int,
                    maxDragHeight: Int
                ) {
                }

                override fun onFooterFinish(
                    footer: RefreshFooter?,
                    success: Boolean
                ) {
                }

                override fun onFooterReleased(
                    footer: RefreshFooter?,
                    footerHeight: Int,
                    maxDragHeight: Int
                ) {
                }

                override fun onFooterStartAnimator(
                    footer: RefreshFooter?,
                    footerHeight: Int,
                    maxDragHeight: Int
                ) {

                }

                // Load-more calls `loadRecords`, the same call `loadData` uses, and its result
                // arrives in `showOrderRecords`.
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    p.loadRecords(storeNum)
                }

                // Pull-to-refresh reloads both the totals and the records. `showOrderRecords` or
                // `orderRecordFailed` then ends the animation.
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    p.homeToday(storeNum)
                    p.refresh(storeNum)
                }

                override fun onStateChanged(
                    refreshLayout: RefreshLayout,
                    oldState: RefreshState,
                    newState: RefreshState
                ) {
                }
            })
    }

    /**
     * First load for the screen: today's figures and records for the current store. Banner data is
     * fetched only for role "5", and the store list for every role except "2" and "1".
     */
    override fun loadData() {
        p.homeToday(storeNum)
        p.loadRecords(storeNum)
        if (Roles.getRole() == "5") {
            p.bannerData()
        }
        if (Roles.getRole() != "2" && Roles.getRole() != "1") {
            p.getStoreList()
        }
    }

    override fun onStart() {
        super.onStart()
        // Today's figures are fetched again on every start, in addition to the fetch in
        // `loadData`.
        p.homeToday(storeNum)
    }

    companion object {
        /**
         * Takes no arguments. The fragment reads its store and role from `SPUtils` and `Roles`
         * rather than from a bundle.
         */
        @JvmStatic
        fun newInstance() =
            HomeFragment().apply {
            }
    }

    override fun initPresenter() {
        // Gives the presenter this fragment as its view, which is how the callbacks above are
        // reached.
        p = HomeFragmentPresenter(this, requireContext())
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_home
    }
}
