/*
 * Builds a management screen with two menu grids and shows or hides their sections based on
 * `Roles.role`. The first grid holds a fixed list of items; the second holds a tool list that a
 * button switches between a public set and a private set. Taps are routed by each item's display
 * text to the matching activity. The presenter `p` stores `toolType`, which both the switch button
 * and the tool tap handler read. `initPresenter` must run before `initView`, since every handler
 * uses `p`.
 */
package com.hk.talrelin.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpFragmentKt
import com.hk.talrelin.bean.HomeMenuBean
import com.hk.talrelin.config.Roles
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.p.ManageNewPresenter
import com.hk.talrelin.ui.activity.AdsActivity
import com.hk.talrelin.ui.activity.CouponActivity
import com.hk.talrelin.ui.activity.ExchangeActivity
import com.hk.talrelin.ui.activity.FrequencyCardActivity
import com.hk.talrelin.ui.activity.HuaBeiActivity
import com.hk.talrelin.ui.activity.MemberActivity
import com.hk.talrelin.ui.activity.PayGiftActivity
import com.hk.talrelin.ui.activity.PointsExchangeActivity
import com.hk.talrelin.ui.activity.PreAuthActivity
import com.hk.talrelin.ui.activity.ReceiptActivity
import com.hk.talrelin.ui.activity.ReceiptUnopenActivity
import com.hk.talrelin.ui.activity.SmartBusinessNavigateActivity
import com.hk.talrelin.ui.activity.WaiMaiActivity
import com.hk.talrelin.ui.activity.WriteOffActivity

/**
 * Implements `IBaseView` so the presenter can call back into this fragment.
 */
class ManageNewFragment : BaseMvpFragmentKt<ManageNewPresenter>(), IBaseView {

    /**
     * Created on first use in `initView`, and each grid gets its own adapter instance.
     */
    private val powerAdapter: MainMenuAdapter by lazy {
        MainMenuAdapter()
    }

    private val toolAdapter: MainMenuAdapter by lazy {
        MainMenuAdapter()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_manage_new
    }

    override fun initPresenter() {
        // The handlers set up in `initView` read `p` when they run, so it has to be assigned here
        // first.
        p = ManageNewPresenter(this,requireContext())
    }

    override fun initView() {
        // 初始化状态栏
        val immersionBar = ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            statusBarColor("#ffffff")
            titleBar(requireView().findViewById<TextView>(R.id.toolbar))
        }
        immersionBar.init()

        // 权限
        val powerGroup = requireView().findViewById<LinearLayoutCompat>(R.id.power_group)
        // Shown only when the role is exactly "5". Any other value, including an unset role, hides
        // the section.
        powerGroup.visibility = if (Roles.role == "5") View.VISIBLE else View.GONE

        // 智慧商圈
        val smartBusiness = requireView().findViewById<LinearLayoutCompat>(R.id.smart_business)
        // Hidden only for role "3" and shown for every other value.
        smartBusiness.visibility = if (Roles.role == "3") View.GONE else View.VISIBLE

        // 权限列表
        val powerRecyclerView = requireView().findViewById<RecyclerView>(R.id.power_recyclerview)
        powerRecyclerView.adapter = powerAdapter
        // Items are matched by their label text, so a label added to the list needs the same
        // string here. A label with no branch does nothing when tapped.
        powerAdapter.setOnItemClickListener { _, _, position ->
            when (powerAdapter.getItem(position).text) {
                "收款单" -> {
                    // The presenter reports its result through a callback. "1" opens
                    // `ReceiptActivity`, and any other value opens the not-opened screen.
                    p.isOpenReceipt {
                        if (it == "1") {
                            startActivity(ReceiptActivity::class.java)
                        } else {
                            startActivity(ReceiptUnopenActivity::class.java)
                        }
                    }
                }

                "交易分账" -> {
                    startActivity(ExchangeActivity::class.java)
                }

                "外卖点餐" -> {
                    startActivity(WaiMaiActivity::class.java)
                }

                "花呗分期" -> {
                    startActivity(HuaBeiActivity::class.java)
                }

                "预授权" -> {
                    startActivity(PreAuthActivity::class.java)
                }
            }
        }

        // Replaces the adapter's data with these four items, shown in this order.
        powerAdapter.setNewInstance(mutableListOf<HomeMenuBean>().apply {
            add(HomeMenuBean(R.mipmap.ic_manage_huabei_new, "花呗分期"))
            add(HomeMenuBean(R.mipmap.ic_manage_pre_auth_new, "预授权"))
            add(HomeMenuBean(R.mipmap.ic_manage_aplit_new, "交易分账"))
            add(HomeMenuBean(R.mipmap.ic_manage_takeout_new, "外卖点餐"))
        })

        // 工具
        val toolRecyclerView = requireView().findViewById<RecyclerView>(R.id.tool_recyclerview)
        toolRecyclerView.adapter = toolAdapter
        toolAdapter.setOnItemClickListener { _, _, position ->
            val bundle = Bundle()
            bundle.putString("userType", p.toolType)
            when (toolAdapter.getItem(position).text) {
                "会员管理" -> {
                    startActivity(MemberActivity::class.java, bundle)
                }

                "优惠券" -> {
                    startActivity(CouponActivity::class.java, bundle)
                }

                "次卡数据" -> {
                    startActivity(FrequencyCardActivity::class.java)
                }

                "券核销" -> {
                    startActivity(WriteOffActivity::class.java, bundle)
                }

                "广告设置" -> {
                    startActivity(AdsActivity::class.java)
                }

                "兑换礼品" -> {
                    startActivity(PointsExchangeActivity::class.java)
                }

                "支付有礼" -> {
                    startActivity(PayGiftActivity::class.java)
                }
            }
        }

        // Built once, using the role at the time `initView` runs. Role "2" gets 会员管理, 优惠券 and 券核销.
        // Role "3" gets 会员管理, 优惠券 and 次卡数据.
        val publicTool =
            ArrayList<HomeMenuBean>().apply {
                add(HomeMenuBean(R.mipmap.ic_manage_member_new, "会员管理"))
                add(HomeMenuBean(R.mipmap.ic_manage_coupon_new, "优惠券"))
                if (Roles.role != "3") {
                    add(HomeMenuBean(R.mipmap.ic_manage_coupon_check_new, "券核销"))
                }
                if (Roles.role != "2") {
                    add(HomeMenuBean(R.mipmap.ic_manage_card_new, "次卡数据"))
                }
            }

        // Holds the same items as the public list, plus 支付有礼 for role "5". Role "5" therefore gets
        // five items.
        val privateTool = ArrayList<HomeMenuBean>().apply {
            add(HomeMenuBean(R.mipmap.ic_manage_member_new, "会员管理"))
            add(HomeMenuBean(R.mipmap.ic_manage_coupon_new, "优惠券"))
            if (Roles.role != "3") {
                add(HomeMenuBean(R.mipmap.ic_manage_coupon_check_new, "券核销"))
            }
            if (Roles.role != "2") {
                add(HomeMenuBean(R.mipmap.ic_manage_card_new, "次卡数据"))
            }
            if (Roles.role == "5") {
                add(HomeMenuBean(R.mipmap.ic_manage_paygift_new, "支付有礼"))
            }
        }

        requireView().findViewById<TextView>(R.id.tool_change_btn).clicksFirst {
            // Only the value `PUBLIC` counts as the public state, so any other value switches to
            // public. The button label shows the mode just entered.
            if (p.toolType == ManageNewPresenter.PUBLIC) {
                p.toolType = ManageNewPresenter.PRIVATE
                requireView().findViewById<TextView>(R.id.tool_change_btn).text = "私域"
                // The same two list instances are passed back on every switch, and neither is
                // rebuilt.
                toolAdapter.setNewInstance(privateTool)
            } else {
                p.toolType = ManageNewPresenter.PUBLIC
                requireView().findViewById<TextView>(R.id.tool_change_btn).text = "公域"
                toolAdapter.setNewInstance(publicTool)
            }
        }
        // The public list is shown first, but `toolType` and the button label are not set here.
        // The direction of the first tap therefore depends on the presenter's starting `toolType`.
        toolAdapter.setNewInstance(publicTool)

        // 跳转到智慧商圈页面
        requireView().findViewById<LinearLayoutCompat>(R.id.smart_business).clicksFirst {
            // Starts the activity with this fragment as its origin.
            SmartBusinessNavigateActivity.start(this)
        }

        // 小程序商城
        requireView().findViewById<LinearLayoutCompat>(R.id.store_btn).clicksFirst {
            // The presenter handles the whole mall action.
            p.miniMall()
        }
    }

    /**
     * Left empty, because all setup runs in `initView`.
     */
    override fun loadData() {

    }
}
