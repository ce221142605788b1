/*
 * Builds a management screen with two four-column icon grids: one with fixed entries, and one
 * whose entries depend on a public/private toggle and on Roles.role. initView wires everything up.
 * It fills the fixed grid, creates marketToolsAdapter, seeds it through publicList, and then hooks
 * up the toggle, the smart-business tile and the mall button. The toggle handlers swap the grid's
 * data through publicList or privateList and store the choice in userType, which some item clicks
 * pass on to the screens they open. Item clicks pick the target activity by matching the label
 * text, so the labels in the lists and in the when branches must stay identical.
 */
package com.hk.talrelin.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpFragment
import com.hk.talrelin.bean.HomeMenuBean
import com.hk.talrelin.config.AppKeys
import com.hk.talrelin.config.Roles
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.p.ManagePresenter
import com.hk.talrelin.mvp.v.IManageView
import com.hk.talrelin.recyclerview.SpacingItemDecoration
import com.hk.talrelin.ui.activity.AdsActivity
import com.hk.talrelin.ui.activity.CouponActivity
import com.hk.talrelin.ui.activity.ExchangeActivity
import com.hk.talrelin.ui.activity.FrequencyCardActivity
import com.hk.talrelin.ui.activity.HuaBeiActivity
import com.hk.talrelin.ui.activity.MemberActivity
import com.hk.talrelin.ui.activity.PayGiftActivity
import com.hk.talrelin.ui.activity.PointsExchangeActivity
import com.hk.talrelin.ui.activity.PreAuthActivity
import com.hk.talrelin.ui.activity.SmartBusinessNavigateActivity
import com.hk.talrelin.ui.activity.WaiMaiActivity
import com.hk.talrelin.ui.activity.WriteOffActivity
import com.hk.talrelin.util.SizeUtils
import com.jakewharton.rxbinding3.view.clicks
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.android.synthetic.main.fragment_manage.*
import java.util.ArrayList

@Deprecated("")
class ManageFragment : BaseMvpFragment<ManagePresenter>(),
    IManageView {

    /**
     * Assigned inside initView, and must be assigned before publicList or privateList runs,
     * because both push their new list into it.
     */
    private lateinit var  marketToolsAdapter : BaseQuickAdapter<HomeMenuBean, BaseViewHolder>
    /**
     * Holds PUBLIC or PRIVATE. It starts as PUBLIC to match the list shown first.
     */
    private var userType : String = PUBLIC

    override fun initPresenter() {
        // context!! throws if the fragment is not attached when this runs.
        p = ManagePresenter(this,context!!)
    }

    override fun jumpToMall(map: Map<String, String>) {

        // Creates a WeChat API handle with the app id from AppKeys. The apply block makes sendReq
        // run on that handle.
        WXAPIFactory.createWXAPI(context!!.applicationContext, AppKeys.getWxAppId(), true).apply {
            val req = WXLaunchMiniProgram.Req().apply {
                userName = "YOUR_MINI_PROGRAM_ID" // 小程序原始id
                // Each map value is inserted as is, so a missing key becomes the text null; for
                // example, without related_num the path ends in related_num=null.
                path = "/pages/index/index?tenant_num=${map["tenant_num"]}&type=${map["type"]}&related_num=${map["related_num"]}"
                miniprogramType = 0
            }
            sendReq(req)
        }
    }

    override fun initView() {
        // The capability grid shows only for role "5". The smart-business entry is hidden only for
        // role "3".
        capability.setVisibility(if (Roles.role == "5") View.VISIBLE else View.GONE)
        smartBusiness.setVisibility(if (Roles.role != "3") View.VISIBLE else View.GONE)

        val capabilitiesList = mutableListOf(
            HomeMenuBean(R.mipmap.ic_manage_huabei, "花呗分期"),
            HomeMenuBean(R.mipmap.ic_manage_pre_auth, "预授权"),
            HomeMenuBean(R.mipmap.ic_manage_exchange, "交易分账"),
            HomeMenuBean(R.mipmap.ic_manage_waimai, "外卖点餐")
        )

        val capabilitiesAdapter = object : BaseQuickAdapter<HomeMenuBean, BaseViewHolder>(R.layout.item_grid_menu,capabilitiesList){

            override fun convert(helper: BaseViewHolder, item: HomeMenuBean) {
                helper.setImageResource(R.id.icon,item.icon)
                helper.setText(R.id.text,item.text)
            }
        }


        // The target screen is chosen by the item's label, so renaming a label in capabilitiesList
        // without updating its branch makes that item open nothing.
        capabilitiesAdapter.setOnItemClickListener { _, _, position ->
            when (capabilitiesAdapter.getItem(position)!!.text) {
                "预授权" -> startActivity(PreAuthActivity::class.java)
                "交易分账" -> startActivity(ExchangeActivity::class.java)
                "外卖点餐" -> startActivity(WaiMaiActivity::class.java)
                "花呗分期" -> startActivity(HuaBeiActivity::class.java)

            }
        }

        capabilities.addItemDecoration(
            SpacingItemDecoration(
                SizeUtils.dp2px(14f),
                false
            )
        )
        capabilities.adapter = capabilitiesAdapter
        // Turning off vertical scrolling keeps this grid from taking vertical scroll gestures.
        capabilities.layoutManager = object : GridLayoutManager(context!!,4){
            override fun canScrollVertically(): Boolean {
                return  false
            }
        }

        // Starts empty; publicList fills it right after the adapter is assigned.
        val marketToolsList = ArrayList<HomeMenuBean>()
        marketToolsAdapter  = object : BaseQuickAdapter<HomeMenuBean, BaseViewHolder>(R.layout.item_grid_menu,marketToolsList){
            override fun convert(helper: BaseViewHolder, item: HomeMenuBean) {
                helper.setImageResource(R.id.icon,item.icon)
                helper.setText(R.id.text,item.text)
            }
        }

        // Must come after marketToolsAdapter is assigned, or the lateinit access throws. Showing
        // the public list first matches the initial userType of PUBLIC.
        publicList()

        marketToolsAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putString("userType", userType)
            // "次卡数据" is added only by publicList, and "兑换礼品" and "支付有礼" only by privateList, so
            // which branches can fire depends on the current toggle.
            when (marketToolsAdapter.getItem(position)!!.text) {
                "优惠券" -> startActivity(CouponActivity::class.java,bundle)
                "券核销" -> startActivity(WriteOffActivity::class.java,bundle)
                "会员管理" -> startActivity(MemberActivity::class.java,bundle)
                "兑换礼品" -> startActivity(PointsExchangeActivity::class.java)
                "广告设置" -> startActivity(AdsActivity::class.java)
                "支付有礼" -> startActivity(PayGiftActivity::class.java)
                "次卡数据" -> startActivity(FrequencyCardActivity::class.java)
            }
        }

        marketTools.addItemDecoration(
            SpacingItemDecoration(
                SizeUtils.dp2px(14f),
                false
            )
        )
        marketTools.adapter = marketToolsAdapter

        /**
         * 设置不允许滑动
         */
        marketTools.layoutManager = object : GridLayoutManager(context!!,4){
            override fun canScrollVertically(): Boolean {
                return  false
            }
        }

        /**
         * 智慧经营 跳转
         */
        smartBusinessBg.clicksFirst().subscribe {
            SmartBusinessNavigateActivity.start(this@ManageFragment)
        }

        /**
         * 微信小程序跳转
         */
        mall.clicks().subscribe {
            // The click is only forwarded to the presenter here.
            p.miniMall()
        }

        /**
         * 公域 选中
         */
        tvPublic.clicks().subscribe {
            // Gives the public half the selected styling and the private half the unselected one,
            // then rebuilds the list and records PUBLIC.
            tvPublic.setTextColor(Color.parseColor("#ffffff"))
            tvPublic.setBackgroundResource(R.drawable.shape_4538a8_9dp_left)
            tvPrivate.setTextColor(Color.parseColor("#b4b4b4"))
            tvPrivate.setBackgroundResource(R.drawable.shape_b4b4b4_9dp_border_right)

            /**
             * 公域 跳转的内容
             */
            publicList()
            userType = PUBLIC
        }

        /**
         * 私域 跳转的内容
         */
        tvPrivate.clicks().subscribe {
            tvPublic.setTextColor(Color.parseColor("#b4b4b4"))
            tvPublic.setBackgroundResource(R.drawable.shape_b4b4b4_9dp_border_left)
            tvPrivate.setTextColor(Color.parseColor("#ffffff"))
            tvPrivate.setBackgroundResource(R.drawable.shape_4538a8_9dp_right)

            // Mirrors the public handler: the selected styling moves to the private half and the
            // grid switches to privateList's entries.
            privateList()
            userType = PRIVATE
        }

    }


    /**
     * Builds a fresh list on every call and replaces the adapter's data with it. Role "3" gets
     * member, coupon and frequency card (3 entries), role "2" gets member, coupon and write-off
     * (3), and any other role gets all 4.
     */
    private fun publicList() {
        val marketToolsList = ArrayList<HomeMenuBean>()
        marketToolsList.add(HomeMenuBean(R.mipmap.ic_manage_vip, "会员管理"))
        marketToolsList.add(HomeMenuBean(R.mipmap.ic_manage_coupon, "优惠券"))
        if (Roles.role !=  "3") {
            marketToolsList.add(HomeMenuBean( R.mipmap.ic_manage_write_off, "券核销"))
        }

        if (Roles.role !=  "2") {
            marketToolsList.add(HomeMenuBean( R.mipmap.ic_manage_frequency_coupon, "次卡数据"))
        }

        marketToolsAdapter.setNewData(marketToolsList)
    }

    /**
     * Role "5" gets 5 entries, including pay-gift, and role "3" gets 3 with no write-off. Any
     * other role gets 4.
     */
    private fun privateList() {
        val marketToolsList = ArrayList<HomeMenuBean>()
        marketToolsList.add(HomeMenuBean(R.mipmap.ic_manage_vip, "会员管理"))
        marketToolsList.add(HomeMenuBean(R.mipmap.ic_manage_coupon, "优惠券"))
        if (Roles.role !=  "3") {
            marketToolsList.add(HomeMenuBean( R.mipmap.ic_manage_write_off, "券核销"))
        }
        marketToolsList.add( HomeMenuBean(R.mipmap.ic_duihuanlipin, "兑换礼品"))

        if (Roles.role  == "5") {
            marketToolsList.add(HomeMenuBean(R.mipmap.zhifuyouli, "支付有礼"))
        }

        marketToolsAdapter.setNewData(marketToolsList)
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_manage
    }

    /**
     * Left empty: all content on this screen is built in initView.
     */
    override  fun loadData() {

    }

    companion object {

        /**
         * The userType values passed in the bundle: "10" for the public view and "20" for the
         * private one.
         */
        @JvmStatic val PUBLIC = "10"
        @JvmStatic val PRIVATE = "20"

        @JvmStatic fun newInstance() : ManageFragment{
            return ManageFragment()
        }
    }
}
