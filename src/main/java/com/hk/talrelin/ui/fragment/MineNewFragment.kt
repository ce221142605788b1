/*
 * Builds the account screen: a header with the stored name and role, a fixed management menu, and,
 * only when Roles.role is "5", a today-money group, a bank banner and a second "more" menu.
 * initPresenter registers presenter callbacks that write into the views or add entries to
 * moreAdapter; initView fills both menus and hooks up every click; onStart calls p.request() and
 * loadData asks for wallet and D0 data for role "5". Each callback reaches its views through
 * requireView(), so it must only run while the fragment's view exists. Both menus route clicks by
 * each item's label text.
 */
package com.hk.talrelin.ui.fragment

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.gyf.immersionbar.ImmersionBar
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpFragmentKt
import com.hk.talrelin.bean.HomeMenuBean
import com.hk.talrelin.config.Roles
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.glide.GlideApp
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.p.MineNewPresenter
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
import com.hk.talrelin.ui.activity.VoiceBroadcastActivity
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.widget.AliAuthDialog

class MineNewFragment: BaseMvpFragmentKt<MineNewPresenter>(),IBaseView {

    /**
     * Holds the management menu; lazy, so it is only created when initView first reads it.
     */
    private val manageAdapter : MainMenuAdapter by lazy {
        MainMenuAdapter()
    }

    /**
     * Holds the "more" menu. It is only attached to a RecyclerView for role "5", and it is filled
     * both by initView and by presenter callbacks.
     */
    private val moreAdapter : MainMenuAdapter by lazy {
        MainMenuAdapter()
    }

    /**
     * Only role "5" asks for wallet and D0 data; their callbacks then append entries to
     * moreAdapter, which is only set up for that role.
     */
    override fun loadData() {
        if (Roles.role == "5")
        {
            p.financeWallet()
            p.d0Status()
        }

    }

    override fun initPresenter() {
        p = MineNewPresenter(this,requireContext()).apply {
            // Writes the returned string straight into today_money, which is only visible for role
            // "5".
            todatMoneyCallback = {
                requireView().findViewById<TextView>(R.id.today_money).text = it
            }
            bankActivityCallback = {
                GlideApp.with(requireContext()).load(it).into(requireView().findViewById<ImageView>(R.id.bank_activity))
            }
            // Opens the auth dialog only when aliSpAuth is 1 or 2; any other value shows nothing.
            // Confirming the dialog calls p.applyAli(), whose result comes back through
            // applyAliCallback.
            getAliinfoCallback = {
               if ( it.aliSpAuth == 1 || it.aliSpAuth == 2 ) {
                   AliAuthDialog(requireContext(),R.style.Dialog,it){
                       p.applyAli()
                   }.show()
               }
            }
            // With aliSpAuth 0 only a message dialog is shown. With any other value, e.g. 2, the
            // auth dialog opens again, and confirming it calls applyAli once more.
            applyAliCallback = {
                if ( it.aliSpAuth == 0 ) {
                    MaterialDialog.Builder(requireContext())
                        .content("请先联系服务商，配置PID后再进行授权")
                        .positiveText("知道了")
                        .show()
                }
                else{
                    AliAuthDialog(requireContext(),R.style.Dialog,it){
                        p.applyAli()
                    }.show()
                }
            }

            // Adds to the end of moreAdapter, after the two entries from initView. Nothing checks
            // for an existing entry first, so each call of the callback adds one more item.
            financeWalletCallback = {
               moreAdapter.addData(HomeMenuBean(R.mipmap.ic_mine_fumin_new,"富民钱包"))
            }

            d0StatusCallback = {
                moreAdapter.addData(HomeMenuBean(R.mipmap.ic_mine_newland_new,"新大陆D0"))
            }
        }
    }

    override fun initView() {
        // Dark status bar text for this fragment's light header.
        ImmersionBar.with(this,false).let {
            it.statusBarDarkFont(true)
            it.init()
        }
        // Shows whatever was stored under "NAME"; no fallback is applied here.
        requireView().findViewById<TextView>(R.id.name).text = SPUtils.getInstance().getString("NAME")
        requireView().findViewById<TextView>(R.id.role).text = Roles.getRoleName()
        requireView().findViewById<Group>(R.id.today_money_group).visibility = if (Roles.role == "5") {
            View.VISIBLE
        }else{
            View.GONE
        }

        requireView().findViewById<ImageView>(R.id.modify).clicksFirst {
            startActivity(ModifyInfoActivity::class.java)
        }
        requireView().findViewById<TextView>(R.id.service).clicksFirst {
            startActivity(OnlineServiceActivity::class.java)
        }
        requireView().findViewById<RecyclerView>(R.id.manage_recyclerview).let {

            it.adapter  = manageAdapter
            // Dispatch matches the label text exactly and has no else branch. If a label in
            // manageList stops matching a string below, the tap does nothing.
            manageAdapter.setOnItemClickListener { _, _, position ->
                val item = manageAdapter.getItem(position)
                when(item.text){

                    "交接班" ->{
                        // Role "3" sees the handover record list. Every other role opens the
                        // settlement screen, with request code 999.
                        if (Roles.role == "3")
                        {
                            startActivity(HandoverRecordActivity::class.java)
                        }
                        else startActivityForResult(HandoverSettlementActivity::class.java,null,999)
                    }
                    "员工管理" ->startActivityForResult(StaffManagementActivity::class.java,null,999)
                    "收款码" ->{
                        // Only a stored PAYMENT_AUTHORITY of exactly 1 opens the code screen; any
                        // other value only shows a toast.
                        if (SPUtils.getInstance().getInt("PAYMENT_AUTHORITY") == 1) {
                            CollectionCodeActivity.start(this@MineNewFragment)
                        } else {
                            ToastUtils.showShort("没有App收款权限，请联系管理员开通")
                        }
                    }
                    "门店管理" -> startActivityForResult(StoreManagementActivity::class.java,null,999)
                    "终端设备" ->{
                        // Roles "3" and "5" open the device screen directly. Other roles open the
                        // store device screen, with the STORE_NUM value passed as "storeNum".
                        if (Roles.role == "3" || Roles.role == "5")
                        {
                            startActivity(TerminalEquipmentActivity::class.java)
                        } else {
                            val bundle = Bundle()
                            bundle.putString("storeNum",SPUtils.getInstance().getString("STORE_NUM"))
                            startActivity(TerminalStoreActivity::class.java,bundle)
                        }
                    }
                    "语音播报" -> startActivity(VoiceBroadcastActivity::class.java)
                    "门店分组" -> startActivityForResult(GroupManagementActivity::class.java,null,999)

                }
            }
        }

        // Four entries are shared by every role. Role "1" adds one (5 items), "3" adds two (6),
        // "5" adds three (7), and any other role keeps the base 4.
        val manageList = arrayListOf<HomeMenuBean>()
        manageList.add(HomeMenuBean(R.mipmap.ic_mine_work_off_new,"交接班"))
        manageList.add(HomeMenuBean(R.mipmap.ic_mine_voice_new,"语音播报"))
        manageList.add(HomeMenuBean(R.mipmap.ic_mine_device_new,"终端设备"))
        manageList.add(HomeMenuBean(R.mipmap.ic_mine_qr_new,"收款码"))
        when(Roles.role) {
            "1" -> {
                manageList.add(HomeMenuBean(R.mipmap.ic_mine_staff_new,"员工管理"))
            }
            "3" -> {
                manageList.add(HomeMenuBean(R.mipmap.ic_mine_staff_new,"员工管理"))
                manageList.add(HomeMenuBean(R.mipmap.ic_mine_store_new,"门店管理"))
            }
            "5" -> {

                manageList.add(HomeMenuBean(R.mipmap.ic_mine_staff_new,"员工管理"))
                manageList.add(HomeMenuBean(R.mipmap.ic_mine_store_new,"门店管理"))
                manageList.add(HomeMenuBean(R.mipmap.ic_mine_store_group_new,"门店分组"))
            }
        }
        // Sets manageList as the adapter's whole data set in one call, after all role-based
        // entries have been added.
        manageAdapter.setNewInstance(manageList)

        // The banner image itself comes from bankActivityCallback; tapping it opens the bank
        // activity list.
        requireView().findViewById<ImageView>(R.id.bank_activity).visibility = if (Roles.role == "5") View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.bank_activity).clicksFirst {
            BankAcListActivity.start(requireContext())
        }
        if ("mine" == "mine")
        {
            requireView().findViewById<FrameLayout>(R.id.merchant_info_group).visibility = View.VISIBLE
            // The group is shown here for every role; only the label changes with the role. Both
            // labels open MerchantInfoActivity.
            requireView().findViewById<TextView>(R.id.merchant_info).text = if (Roles.role == "5") "商户资料" else "嗨客协议"
        }
        else requireView().findViewById<FrameLayout>(R.id.merchant_info_group).visibility = if (Roles.role == "5") View.VISIBLE else View.GONE

        requireView().findViewById<FrameLayout>(R.id.merchant_info_group).clicksFirst {
            startActivity(MerchantInfoActivity::class.java)
        }

        requireView().findViewById<TextView>(R.id.account_manage).clicksFirst {
            startActivity(SettingActivity::class.java)
        }

        requireView().findViewById<TextView>(R.id.about_us).clicksFirst {
            startActivity(AboutUsActivity::class.java)
        }

        // The "more" group is only shown for role "5", and the same check guards the adapter setup
        // below.
        requireView().findViewById<Group>(R.id.more).visibility = if (Roles.role == "5") View.VISIBLE else View.GONE

        if (Roles.role == "5")
        {
            requireView().findViewById<RecyclerView>(R.id.more_recyclerview).let {
                it.adapter = moreAdapter
                // Dispatched by label like the management menu. "支付宝授权" does not open a screen; it
                // calls p.applyAli() directly.
                moreAdapter.setOnItemClickListener { _, _, position ->
                    val item = moreAdapter.getItem(position)
                    when(item.text){
                        "支付宝授权" ->{
                            p.applyAli()
                        }
                        "新大陆D0" ->{
                            startActivity(ChannelD0Activity::class.java)
                        }
                        "富民钱包" ->{
                            startActivity(FinanceWalletActivity::class.java)
                        }

                        "专属客服" ->{
                            startActivity(CallPhoneActivity::class.java)
                        }
                    }
                }
            }
            // These two entries are always listed first. The wallet and D0 entries follow only
            // when their callbacks fire.
            moreAdapter.addData(HomeMenuBean(R.mipmap.ic_mine_service_new_menu,"专属客服"))
            moreAdapter.addData(HomeMenuBean(R.mipmap.ic_mine_ali_auth_new,"支付宝授权"))


        }
    }

    /**
     * Calls p.request() each time the fragment starts, not just once, so the request is repeated
     * whenever the fragment comes back.
     */
    override fun onStart() {
        super.onStart()
        p.request()
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_mine_new
    }
}
