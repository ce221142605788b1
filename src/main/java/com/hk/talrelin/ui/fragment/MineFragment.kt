/*
 * Builds the "My" tab, showing the nickname, role name, role icon and avatar taken from Roles and
 * SPUtils, and filling two four-column grid menus whose items depend on the role code. Role "5"
 * gets extra parts: today's money, a banner image and a "more" menu. For that role, loadData
 * starts four presenter requests. Their callbacks (showFinanceData, showD0Status, showTodayMoney,
 * aliAuthInfoSuccess) update the money text or append items to the shared moreMenuAdapter. Each
 * grid's click listener matches the tapped item's label text and opens the matching activity, so
 * labels in the listeners must equal the labels added to the adapters.
 */
package com.hk.talrelin.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.afollestad.materialdialogs.MaterialDialog
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpFragment
import com.hk.talrelin.bean.AliAuthInfoBean
import com.hk.talrelin.bean.HomeMenuBean
import com.hk.talrelin.config.Roles
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.glide.GlideApp
import com.hk.talrelin.mvp.p.MineFragmentPresenter
import com.hk.talrelin.mvp.p.MinePresenter
import com.hk.talrelin.mvp.v.IMineFragmentView
import com.hk.talrelin.recyclerview.SpacingItemDecoration
import com.hk.talrelin.ui.activity.AboutUsActivity
import com.hk.talrelin.ui.activity.BankAcListActivity
import com.hk.talrelin.ui.activity.CallPhoneActivity
import com.hk.talrelin.ui.activity.ChannelD0Activity
import com.hk.talrelin.ui.activity.CollectionCodeActivity
import com.hk.talrelin.ui.activity.FinanceWalletActivity
import com.hk.talrelin.ui.activity.GroupManagementActivity
import com.hk.talrelin.ui.activity.HandoverRecordActivity
import com.hk.talrelin.ui.activity.HandoverSettlementActivity
import com.hk.talrelin.ui.activity.MerchantInfoActivity
import com.hk.talrelin.ui.activity.ModifyInfoActivity
import com.hk.talrelin.ui.activity.OnlineServiceActivity
import com.hk.talrelin.ui.activity.SettingActivity
import com.hk.talrelin.ui.activity.StaffManagementActivity
import com.hk.talrelin.ui.activity.StoreManagementActivity
import com.hk.talrelin.ui.activity.TerminalEquipmentActivity
import com.hk.talrelin.ui.activity.TerminalStoreActivity
import com.hk.talrelin.ui.activity.TransferMoneyListActivity
import com.hk.talrelin.ui.activity.VoiceBroadcastActivity
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.SizeUtils
import kotlinx.android.synthetic.main.fragment_mine.*

/*
    Class:      MineFragment
    Package:    com.hk.talrelin.ui.fragment
    Info:       "My" Fragment
*/

class MineFragment : BaseMvpFragment<MineFragmentPresenter>(), IMineFragmentView {

    // Assigned in initPresenter; since it is lateinit, reading it before that call throws.
    // initView only uses it for role "5", to load the banner URL.
    private lateinit var minePresenter: MinePresenter

    companion object {
        @JvmStatic
        fun newInstance() = MineFragment().apply {
            arguments = Bundle().apply {
            }
        }
    }

    override fun initPresenter() {
        p = MineFragmentPresenter(this, context)
        // Two presenters are used: p handles the data requests and callbacks, and minePresenter
        // supplies the banner image for role 5.
        minePresenter = MinePresenter(this, requireContext())
    }

    override fun getLayoutId(): Int = R.layout.fragment_mine

    // Lazy, so initView and the presenter callbacks all add to the same adapter instance; items
    // show in the order they are appended.
    private val moreMenuAdapter by lazy {
        object : BaseQuickAdapter<HomeMenuBean, BaseViewHolder>(R.layout.item_grid_menu) {
            override fun convert(helper: BaseViewHolder, item: HomeMenuBean) {
                helper.setText(R.id.text, item.text)
                helper.setImageResource(R.id.icon, item.icon)
            }
        }
    }

    // Adds the D0 item only when status is true; a false status leaves the menu as it is. Each
    // true call appends another item, and nothing removes earlier ones.
    override fun showD0Status(status: Boolean) {
        if (status) {
            moreMenuAdapter.addData(HomeMenuBean(R.mipmap.ic_mine_newland, "新大陆D0"))
        }
    }

    // The balance and income arguments are not displayed; every call appends one wallet item to
    // the more menu.
    override fun showFinanceData(overage: String, income: String) {
        moreMenuAdapter.addData(HomeMenuBean(R.mipmap.ic_mine_fumin, "富民钱包"))
    }

    override fun showTodayMoney(money: String) {
        this.money.text = money
    }

    // ALI_AUTH is stored as true only when aliSpAuth is 3; every other value stores false.
    override fun aliAuthInfoSuccess(data: AliAuthInfoBean) {
        val spUtils = SPUtils.getInstance()
        spUtils.putBoolean("ALI_AUTH", data.aliSpAuth == 3)
        if (p.requestMode == 0) {
            if (data.aliSpAuth == 1) {
            } else if (data.aliSpAuth == 2) {
            }
        }
        // requestMode 1 is set by the authorisation menu item. In that mode, aliSpAuth 0 shows a
        // dialog asking the user to contact the service provider and configure a PID before
        // authorising.
        if (p.requestMode == 1) {
            if (data.aliSpAuth == 0) {
                // context!! throws if the fragment is detached by the time the response arrives.
                MaterialDialog.Builder(context!!)
                    .content("请先联系服务商，配置PID后再进行授权")
                    .positiveText("知道了")
                    .show()
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // For role "5", today's money is requested again whenever the fragment becomes visible.
        // isHidden here matches the hidden argument.
        if (Roles.getRole() == "5") {
            if (!isHidden) p?.getMoney()
        }
    }

    override fun initView() {
        nickname.text = SPUtils.getInstance().getString("NAME")
        role.text = Roles.getRoleName()
        if (Roles.getRole() == "5") {
            // The banner URL arrives through a callback and is loaded into bank_activity, which
            // initClicks shows only for role "5".
            minePresenter.banner { url ->
                GlideApp.with(requireContext()).load(url).into(bank_activity)
            }
        }
        // The button is hidden, so its click handler only fires if something else makes it
        // visible.
        tvBtnHuaKuan.visibility = View.GONE
        tvBtnHuaKuan.clicksFirst {
            TransferMoneyListActivity.start(this@MineFragment)
        }

        roleIcon.setBackgroundResource(Roles.getRoleIcon())

        GlideApp.with(avatar).load(Roles.getAvatar()).circleCrop().into(avatar)

        // Only role "5" sees the money view, which showTodayMoney fills.
        moneyView.visibility = if (Roles.getRole() == "5") View.VISIBLE else View.GONE

        initManageMenu()

        if (Roles.getRole() != "5") {
            moreView.visibility = View.GONE
        } else {
            moreView.visibility = View.VISIBLE
            // These two items come first. The wallet and D0 items are appended when their
            // responses arrive. For example, if both responses succeed and D0 is true, the grid
            // holds four items in response arrival order.
            moreMenuAdapter.addData(HomeMenuBean(R.mipmap.ic_mine_service, "专属客服"))
            moreMenuAdapter.addData(HomeMenuBean(R.mipmap.ali_auth, "支付宝授权"))
            // Dispatch is by label text, so each label here must match the text passed to
            // HomeMenuBean exactly. A label with no branch does nothing.
            moreMenuAdapter.setOnItemClickListener { _, _, position ->
                when (moreMenuAdapter.getItem(position)!!.text) {
                    "富民钱包" -> startActivity(FinanceWalletActivity::class.java)
                    "专属客服" -> startActivity(CallPhoneActivity::class.java)
                    "新大陆D0" -> startActivity(ChannelD0Activity::class.java)
                    "支付宝授权" -> {
                        // The mode must be set before the request so that aliAuthInfoSuccess takes
                        // the user-initiated path. loadData calls aliAuthInfo without changing it.
                        p.requestMode = 1
                        p.aliAuthInfo("0")
                    }
                }
            }
            // Vertical scrolling is turned off in the grid's own layout manager.
            moreMenu.layoutManager = object : GridLayoutManager(context!!, 4) {
                override fun canScrollVertically(): Boolean = false
            }
            moreMenu.addItemDecoration(SpacingItemDecoration(SizeUtils.dp2px(14F), false))
            moreMenu.adapter = moreMenuAdapter
        }

        initClicks()

        // The admin layout is always used in this build
        if ("mine" == "mine") {
            // With the admin layout active, the normal layout is hidden, so the accountNormal and
            // aboutNormal handlers stay unreachable.
            adminView.visibility = View.VISIBLE
            normalView.visibility = View.GONE

            // Role "5" sees the merchant-profile label and icon; all other roles see the protocol
            // label and icon.
            profileTagAdmin.text = if (Roles.getRole() == "5") "商户资料" else "嗨客协议"
            profileIconAdmin.setImageResource(if (Roles.getRole() == "5") R.mipmap.ic_mine_profile
            else R.mipmap.ic_mine_protocol)
        } else {
            adminView.visibility = if (Roles.getRole() == "5") View.VISIBLE else View.GONE
            normalView.visibility = if (Roles.getRole() != "5") View.VISIBLE else View.GONE
        }
    }

    private fun initManageMenu() {
        // Every role gets these four items. The role switch below appends more, so role "1" has 5
        // items, "3" has 6, "5" has 7, and any other role has 4.
        val menus = mutableListOf(
            HomeMenuBean(R.mipmap.ic_mine_handover, "交接班"),
            HomeMenuBean(R.mipmap.ic_mine_voice, "语音播报"),
            HomeMenuBean(R.mipmap.ic_mine_equipment, "终端设备"),
            HomeMenuBean(R.mipmap.ic_mine_code, "收款码")
        )
        when (Roles.getRole()) {
            "1" -> {
                menus.add(HomeMenuBean(R.mipmap.ic_mine_staff, "员工管理"))
            }
            "3" -> {
                menus.add(HomeMenuBean(R.mipmap.ic_mine_staff, "员工管理"))
                menus.add(HomeMenuBean(R.mipmap.ic_mine_store, "门店管理"))
            }
            "5" -> {
                menus.add(HomeMenuBean(R.mipmap.ic_mine_staff, "员工管理"))
                menus.add(HomeMenuBean(R.mipmap.ic_mine_store, "门店管理"))
                menus.add(HomeMenuBean(R.mipmap.ic_mine_group, "分组管理"))
            }
        }
        // Example: role "5" has 7 items, which in a four-column grid make two rows of 4 and 3.
        val manageAdapter = object : BaseQuickAdapter<HomeMenuBean, BaseViewHolder>(R.layout.item_grid_menu, menus) {
            override fun convert(helper: BaseViewHolder, item: HomeMenuBean) {
                helper.setText(R.id.text, item.text)
                helper.setImageResource(R.id.icon, item.icon)
            }
        }
        manageAdapter.setOnItemClickListener { _, _, position ->
            when (manageAdapter.getItem(position)!!.text) {
                "交接班" -> {
                    // Role "3" opens the handover record list. Every other role opens the
                    // settlement screen for a result.
                    if (Roles.getRole() == "3") {
                        startActivity(HandoverRecordActivity::class.java)
                    } else {
                        // The handover, group, staff and store screens all use request code 999.
                        startActivityForResult(HandoverSettlementActivity::class.java, null, 999)
                    }
                }

                "收款码" -> CollectionCodeActivity.start(this)

                "分组管理" -> {
                    startActivityForResult(GroupManagementActivity::class.java, null, 999)
                }

                "员工管理" -> {
                    startActivityForResult(StaffManagementActivity::class.java, null, 999)
                }

                "终端设备" -> {
                    // Roles "3" and "5" see the equipment list. Other roles open the store
                    // terminal screen with STORE_NUM passed under the key "storeNum".
                    when (Roles.getRole()) {
                        "3",
                        "5" -> {
                            startActivity(TerminalEquipmentActivity::class.java)
                        }
                        else -> {
                            // If STORE_NUM was never saved, the value passed is whatever SPUtils
                            // returns for a missing key.
                            val bundle = Bundle().apply { putString("storeNum", SPUtils.getInstance().getString("STORE_NUM")) }
                            startActivity(TerminalStoreActivity::class.java, bundle)
                        }
                    }
                }

                "语音播报" -> startActivity(VoiceBroadcastActivity::class.java)

                "门店管理" -> {
                    startActivityForResult(StoreManagementActivity::class.java, null, 999)
                }
            }
        }
        manageMenu.adapter = manageAdapter
        manageMenu.addItemDecoration(SpacingItemDecoration(SizeUtils.dp2px(14F), false))
        manageMenu.layoutManager = object : GridLayoutManager(context!!, 4) {
            override fun canScrollVertically(): Boolean = false
        }
    }

    private fun initClicks() {
        // Returning true consumes the online-service menu item; any other item is left unhandled.
        toolbar.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.onlineService -> {
                    startActivity(OnlineServiceActivity::class.java)
                    true
                }
                else -> false
            }
        }

        modify.clicksFirst {
            startActivity(ModifyInfoActivity::class.java)
        }

        // The map result is not read by the subscriber, so each emission from clicksFirst opens
        // the merchant info screen.
        profileAdmin.clicksFirst()
            .map {
                "com.hk.talrelin" != "com.hk.talrelin"
                    && Roles.getRole() != "5"
            }
            .subscribe {
                startActivity(MerchantInfoActivity::class.java)
            }

        accountAdmin.clicksFirst {
            startActivity(SettingActivity::class.java)
        }

        accountNormal.clicksFirst {
            startActivity(SettingActivity::class.java)
        }

        aboutAdmin.clicksFirst {
            startActivity(AboutUsActivity::class.java)
        }

        aboutNormal.clicksFirst {
            startActivity(AboutUsActivity::class.java)
        }

        // The banner click opens the bank activity list, and the banner is visible only for role
        // "5".
        bank_activity.clicksFirst {
            BankAcListActivity.start(requireContext())
        }
        bank_activity.visibility = if (Roles.getRole() != "5") View.GONE else View.VISIBLE
    }

    override fun loadData() {
        // Only role "5" loads data. The four requests are independent, and their callbacks may
        // arrive in any order.
        if (Roles.getRole() == "5") {
            p.financeWallet()
            p.d0Status()
            p.getMoney()
            p.aliAuthInfo("0")
        }
    }
}
