/*
 * Collects a staff member's name, account, password, position, store or group and permission
 * switches, then sends them as a key-value map to the presenter to add a new staff member or edit
 * an existing one. Add or edit mode depends only on whether a StaffInfoBean arrived under the
 * "data" extra; edit mode pre-fills the form and the radio groups before their change listeners
 * are subscribed. The fields hold the current choices: RxBinding radio-group subscriptions, the
 * position dialog and the chooser screens' results write them, and the submit click reads them.
 * The presenter reports success through addStaffSuccess, which closes the screen; back and the
 * toolbar home button ask before leaving.
 */
package com.hk.talrelin.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View

import com.afollestad.materialdialogs.MaterialDialog
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.ChooseStoreBean
import com.hk.talrelin.bean.StaffGroupBean
import com.hk.talrelin.bean.StaffInfoBean
import com.hk.talrelin.config.Roles
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.p.AddStaffActivityPresenter
import com.hk.talrelin.mvp.v.IAddStaffActivityView
import com.hk.talrelin.util.FormatUtils
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.ToastUtils
import com.hk.talrelin.util.default
import com.jakewharton.rxbinding3.widget.checkedChanges
import kotlinx.android.synthetic.main.activity_add_staff.*

class AddStaffActivity : BaseMvpActivity<AddStaffActivityPresenter>(), IAddStaffActivityView {
    // Request codes passed to startActivityForResult so onActivityResult can tell which chooser a
    // result came from.
    companion object {
        const val REQUEST_CODE_CHOOSE_GROUP = 10001
        const val REQUEST_CODE_CHOOSE_FRANCHISEE_GROUP = 10002
    }

    // Terminal, secondary-card and PC-login permissions as 0 or 1; they are sent as
    // terminal_authority, timecard_authority and pc_login_authority for every position, though
    // their rows are shown only for position "3".
    private var equipmentAuthority: Int = 0
    private var secondaryCardAuthority: Int = 0
    private var systemLoginAuthority: Int = 0
    // Null means add mode, non-null means edit mode; many branches below and the dialog texts
    // switch on this alone.
    private var staffInfoBean: StaffInfoBean? = null
    // Position code: "1" store manager, "2" clerk, "3" group leader, "4" owner, "7" complex group
    // leader, going by the remark texts and dialog labels paired with each code.
    var staffPosition: String? = null
    var storeNum: String? = null
    // "1" means in normal use, "0" means stopped; a new staff member is always sent with "1"
    // regardless of this field.
    var staffStatus: String? = "1"
    // Labels offered by the position dialog; stays empty for roles without a branch in initView,
    // so the dialog then lists nothing.
    var positions: Array<String?> = arrayOfNulls(0)
    // Payment permission as 1 or 0, sent as payment_authority for positions "1" to "3".
    private var collectionAuthority: Int = 1
    // Kept as the string "1" or "0" because it is compared to and sent like the server's
    // refund-authority code.
    private var refundAuthority: String? = "0"
    // Sent as store_group_num when the position is "3".
    private var staffGroupNum: String? = ""
    // Sent as franchisee_group_id when the position is "7".
    private var franchiseeGroupNum: String? = ""

    override fun initPresenter() {
        p = AddStaffActivityPresenter(this, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_staff
    }

    override fun initView() {
        val role = Roles.getRole()
        // The presence of this extra alone decides add versus edit mode for the whole screen.
        staffInfoBean = intent.getParcelableExtra("data")
        tb_toolbar.title = if (staffInfoBean == null) "添加员工" else "编辑员工"
        tv_aas_btn_enter.text = if (staffInfoBean == null) "确认添加" else "确认修改"
        // The account can be typed only when adding; in edit mode it stays as loaded.
        et_aas_phone.isEnabled = staffInfoBean == null
        setSupportActionBar(tb_toolbar)
        if (staffInfoBean != null) {
            et_aas_name.setText(staffInfoBean!!.name)
            et_aas_phone.setText(staffInfoBean!!.accountMobile)
            tv_aas_position.text = staffInfoBean!!.position.name
            staffPosition = staffInfoBean!!.position.code
            ll_aas_group.visibility = if (staffPosition == "3") View.VISIBLE else View.GONE
            // The remark text mirrors the texts set by the position dialog in initClicks, so both
            // places must stay in step.
            when (staffPosition) {
                "1" -> tv_aas_remark.text = "可管理门店店员和收款、退款和对账等功能"
                "2" -> tv_aas_remark.text = "可登录App、Pos机和收银插件进行收款、退款和对账等功能"
                "3" -> tv_aas_remark.text = "可对分组内的门店、员工进行管理"
                "4" -> tv_aas_remark.text = "仅可登录公众号，查阅商户经营报表"
            }
            // Payment permission applies to store manager, clerk and group leader only.
            collectionView.visibility = if (
                    (staffPosition == "1" ||
                            staffPosition == "2" ||
                            staffPosition == "3"))
                View.VISIBLE else View.GONE
            ll_aas_store.visibility = if (staffPosition == "2" || staffPosition == "1") View.VISIBLE else View.GONE

            // Group and store may be absent on the loaded record; the group falls back to empty
            // text and an empty code.
            tv_aas_group.text = staffInfoBean!!.group?.name ?: ""
            staffGroupNum = staffInfoBean!!.group?.code ?: ""

            tv_aas_store.text = staffInfoBean!!.store?.name
            storeNum = staffInfoBean!!.store?.code

            //退款权限
            refund.check(if ("1" == staffInfoBean!!.refundAuthority?.code) R.id.refundYes else R.id.refundNo)
            //终端设备权限
            equipment.check(if (staffInfoBean!!.terminalAuthority == 1) R.id.equipmentYes else R.id.equipmentNo)
            // Fields are copied from the record as well as the radio check, so they hold the right
            // value even before a change event arrives.
            equipmentAuthority = staffInfoBean!!.terminalAuthority
            //副卡
            secondaryCard.check(if (staffInfoBean!!.timeCardAuthority == 1) R.id.secondaryCardYes else R.id.secondaryCardNo)
            secondaryCardAuthority = staffInfoBean!!.timeCardAuthority
            //pc登录
            systemLogin.check(if (staffInfoBean!!.pcLoginAuthority == 1) R.id.systemLoginYes else R.id.systemLoginNo)
            systemLoginAuthority = staffInfoBean!!.pcLoginAuthority

            // A missing refund code is treated as "0", no refund permission.
            refundAuthority = staffInfoBean!!.refundAuthority?.code ?: "0"

            // The status row appears only in edit mode; new staff are always created in normal
            // status.
            statusView.visibility = View.VISIBLE
            staffStatus = staffInfoBean!!.status?.code ?: "1"
            // The initial check is set before the subscription, so its first emission carries the
            // pre-filled status, and a stop already in effect opens no confirmation dialog.
            status.check(if ("1" == staffStatus) R.id.statusNormal else R.id.statusStop)
            // Choosing normal records "1". Choosing stop when the status is already not "1"
            // records "0" silently. Otherwise stop records "0" at once and opens a non-cancelable
            // confirmation; cancelling re-checks normal, which emits again and sets "1" back,
            // while confirming keeps "0".
            status.checkedChanges().default(this).subscribe {
                when {
                    it ?: false == R.id.statusNormal -> staffStatus = "1"
                    it ?: false == R.id.statusStop && staffStatus != "1" -> staffStatus = "0"
                    it ?: false == R.id.statusStop -> {
                        staffStatus = "0"
                        MaterialDialog.Builder(mContext).title("温馨提示")
                                .content("停止使用将关闭对该员工的所有操作权限，确定停止使用?").positiveText("确定").onPositive { _, _ ->
                                    staffStatus = "0"
                                }.negativeText("取消").onNegative { _, _ ->
                                    status.check(R.id.statusNormal)
                                }.negativeColorRes(R.color.colorGrayFont).cancelable(false).show()
                    }
                }
            }
            // The stored password is pre-filled so an edit passes the password checks without
            // retyping it.
            et_aas_pwd.setText(staffInfoBean!!.pwd)
            collectionAuthority = staffInfoBean!!.paymentAuthority
            collection.check(if (staffInfoBean!!.paymentAuthority == 1) R.id.collectionNormal else R.id.collectionStop)

            // Complex group leaders ("7") get the franchisee group row and lose the refund row.
            ll_aas_franchisee_group.visibility = if (staffPosition == "7") View.VISIBLE else View.GONE
            refundView.visibility = if (staffPosition == "7") View.GONE else View.VISIBLE
            tv_aas_franchisee_group.text = staffInfoBean?.franchiseeGroup?.name
            franchiseeGroupNum = staffInfoBean?.franchiseeGroup?.code ?: ""
        }
        // These subscriptions come after the edit-mode prefill; RxBinding's checkedChanges emits
        // the current checked id on subscribe, so each field is first overwritten from the radio
        // state. If the layout leaves a group unchecked, that first value is -1, so refund becomes
        // "0" and the integer fields become 0, including collectionAuthority despite its default
        // of 1.
        refund.checkedChanges().default(this).subscribe {
            refundAuthority =
                    if (it ?: false == R.id.refundYes) "1" else "0"
        }

        equipment.checkedChanges().default(this).subscribe {
            equipmentAuthority = if (it ?: false == R.id.equipmentYes) 1 else 0
        }
        secondaryCard.checkedChanges().default(this).subscribe {
            secondaryCardAuthority = if (it ?: false == R.id.secondaryCardYes) 1 else 0
        }
        systemLogin.checkedChanges().default(this).subscribe {
            systemLoginAuthority = if (it ?: false == R.id.systemLoginYes) 1 else 0
        }
        collection.checkedChanges().default(this).subscribe {
            collectionAuthority = if (it ?: false == R.id.collectionNormal) 1 else 0
        }

        // The current user's role limits which positions may be assigned: role "3" picks between
        // manager and clerk, role "5" also gets group leader and owner, plus complex group leader
        // when the saved FRANCHISEE flag is 1.
        when (role) {
            "3" -> {
                positions = arrayOf("店长", "店员")
            }
            "5" -> {
                positions = if (SPUtils.getInstance().getInt("FRANCHISEE") == 1)
                    arrayOf("店长", "店员", "组长", "老板", "综合体组长")
                else
                    arrayOf("店长", "店员", "组长", "老板")
            }
            "1" -> {
                // Role "1" can only add clerks to its own store, so position "2" and the saved
                // store are fixed and both pickers are disabled with their arrows hidden.
                tv_aas_position.text = "店员"
                staffPosition = "2"
                fl_aas_btn_position.isEnabled = false
                fl_aas_btn_store.isEnabled = false
                tv_aas_store.text = SPUtils.getInstance().getString("STORE_NAME")
                storeNum = SPUtils.getInstance().getString("STORE_NUM")
                iv_aas_store.visibility = View.GONE
                iv_aas_position.visibility = View.GONE
                collectionView.visibility = View.VISIBLE
            }
        }
        // Runs after the role block so that a position forced by role "1" also sets which rows are
        // visible.
        equipmentView.visibility = if (staffPosition == "3") View.VISIBLE else View.GONE
        secondaryCardView.visibility = if (staffPosition == "3") View.VISIBLE else View.GONE
        systemLoginView.visibility = if (staffPosition == "3") View.VISIBLE else View.GONE
        ll_aas_group.visibility = if (staffPosition == "3") View.VISIBLE else View.GONE
        ll_aas_store.visibility = if (staffPosition == "2" || staffPosition == "1") View.VISIBLE else View.GONE

        initClicks()
    }

    private fun initClicks() {
        // One Bundle is shared by the store and group launchers, so a key put by one click is
        // still present when the other screen is started.
        val bundle = Bundle()
        fl_aas_btn_position.clicksFirst {
            MaterialDialog.Builder(mContext).title("选择职位").items(*positions).itemsCallback { _, _, _, text ->
                tv_aas_position.text = text
                // Maps the chosen label back to its position code; a label with no case leaves the
                // previous code in place.
                when (text.toString()) {
                    "店员" -> {
                        staffPosition = "2"
                        tv_aas_remark.text = "可登录App、Pos机和收银插件进行收款、退款和对账等功能"
                    }
                    "店长" -> {
                        staffPosition = "1"
                        tv_aas_remark.text = "可管理门店店员和收款、退款和对账等功能"
                    }
                    "老板" -> {
                        staffPosition = "4"
                        tv_aas_remark.text = "仅可登录公众号，查阅商户经营报表"
                    }
                    "组长" -> {
                        staffPosition = "3"
                        tv_aas_remark.text = "可对分组内的门店、员工进行管理"
                    }
                    "管理员" -> staffPosition = "5"
                    "综合体组长" -> {
                        staffPosition = "7"
                        tv_aas_remark.text = ""
                    }
                }
                equipmentView.visibility = if (staffPosition == "3") View.VISIBLE else View.GONE
                secondaryCardView.visibility = if (staffPosition == "3") View.VISIBLE else View.GONE
                systemLoginView.visibility = if (staffPosition == "3") View.VISIBLE else View.GONE
                collectionView.visibility = if (
                        (staffPosition == "1" ||
                                staffPosition == "2" ||
                                staffPosition == "3"))
                    View.VISIBLE else View.GONE
                ll_aas_group.visibility = if (staffPosition == "3") View.VISIBLE else View.GONE
                ll_aas_store.visibility = if (staffPosition == "1" || staffPosition == "2") View.VISIBLE else View.GONE
                // Any position change clears the chosen store, so a store must be picked again for
                // the new position; the chosen group is not cleared.
                tv_aas_store.text = "暂未分配"
                storeNum = ""
                ll_aas_franchisee_group.visibility = if (staffPosition == "7") View.VISIBLE else View.GONE
                refundView.visibility = if (staffPosition == "7") View.GONE else View.VISIBLE
            }.show()
        }

        fl_aas_btn_store.clicksFirst {
            // The store chooser receives the current position, which may be null if none was
            // chosen yet.
            bundle.putString("staffPosition", staffPosition)
            startActivityForResult(ChooseStoreActivity::class.java, bundle, ChooseStoreActivity.REQUEST_CODE)
        }
        fl_aas_btn_group.clicksFirst {
            bundle.putString("from", "staff")
            startActivityForResult(ChooseGroupActivity::class.java, bundle, REQUEST_CODE_CHOOSE_GROUP)
        }
        fl_aas_btnfranchisee__group.clicksFirst {
            ChooseFranchiseeGroupActivity.start(this, REQUEST_CODE_CHOOSE_FRANCHISEE_GROUP)
        }
        tv_aas_btn_enter.clicksFirst {
            // trim with "<= ' '" strips spaces and all control characters from both ends.
            val input_name = et_aas_name.text.toString().trim { it <= ' ' }
            val account_mobile = et_aas_phone.text.toString().trim { it <= ' ' }
            val pwd = et_aas_pwd.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(input_name)) {
                ToastUtils.getInstance().showShortToast("请输入姓名")
                return@clicksFirst
            }
            // The account needs at least 6 characters and must also pass one of the two
            // FormatUtils checks; both failures show the same message.
            if (account_mobile.length < 6) {
                ToastUtils.getInstance().showShortToast("账号必须大于等于6个字符，字母、数字、邮箱皆可")
                return@clicksFirst
            }
            if (!(FormatUtils.detectionEmail(account_mobile) ||
                            FormatUtils.detectionNumABC(account_mobile))) {
                ToastUtils.getInstance().showShortToast("账号必须大于等于6个字符，字母、数字、邮箱皆可")
                return@clicksFirst
            }
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.getInstance().showShortToast("请输入密码")
                return@clicksFirst
            }
            if (pwd.length < 6) {
                ToastUtils.getInstance().showShortToast("密码位数不能小于6位")
                return@clicksFirst
            }
            if (TextUtils.isEmpty(staffPosition)) {
                ToastUtils.getInstance().showShortToast("请选择职位")
                return@clicksFirst
            }
            // Only role "3" must pick a store before submitting; role "1" already has one from
            // saved settings.
            if (Roles.getRole() == "3") {
                if (storeNum.isNullOrEmpty()) {
                    ToastUtils.getInstance().showShortToast("请指定门店信息")
                    return@clicksFirst
                }
            }
            // Keys shared by every position; the branches below add position-specific keys, status
            // and, when editing, staff_num. A position code without a branch here sends nothing.
            var map: HashMap<String, Any?> = hashMapOf(
                    Pair("terminal_authority", equipmentAuthority),
                    Pair("timecard_authority", secondaryCardAuthority),
                    Pair("pc_login_authority", systemLoginAuthority),
                    Pair("name", input_name),
                    Pair("account_mobile", account_mobile),
                    Pair("pwd", pwd))
            when (staffPosition) {
                "1" -> {
                    map["store_num"] = storeNum
                    map["position"] = staffPosition
                    map["payment_authority"] = collectionAuthority
                    if (TextUtils.isEmpty(refundAuthority)) {
                        ToastUtils.getInstance().showShortToast("请选择退款权限")
                        return@clicksFirst
                    }
                    map["refund_authority"] = refundAuthority

                    // New staff go to addStaff with status "1"; edits go to editStaff with the
                    // record's staffNum and the status chosen in the status group.
                    if (staffInfoBean == null) {
                        map["status"] = "1"
                        p!!.addStaff(map)
                    } else {
                        if (TextUtils.isEmpty(staffStatus)) {
                            ToastUtils.getInstance().showShortToast("请选择员工状态")
                            return@clicksFirst
                        }
                        map["staff_num"] = staffInfoBean!!.staffNum
                        map["status"] = staffStatus
                        p!!.editStaff(map)
                    }
                }
                "2" -> {
                    // refundAuthority is set to "1" or "0" by the subscription, so this check
                    // trips only if that field is empty.
                    if (TextUtils.isEmpty(refundAuthority)) {
                        ToastUtils.getInstance().showShortToast("请选择退款权限")
                        return@clicksFirst
                    }
                    map["refund_authority"] = refundAuthority
                    map["store_num"] = storeNum
                    map["position"] = staffPosition
                    if (TextUtils.isEmpty(refundAuthority)) {
                        ToastUtils.getInstance().showShortToast("请选择退款权限")
                        return@clicksFirst
                    }
                    map["refund_authority"] = refundAuthority
                    map["payment_authority"] = collectionAuthority
                    if (staffInfoBean == null) {
                        map["status"] = "1"
                        p!!.addStaff(map)
                    } else {
                        if (TextUtils.isEmpty(staffStatus)) {
                            ToastUtils.getInstance().showShortToast("请选择员工状态")
                            return@clicksFirst
                        }
                        map["staff_num"] = staffInfoBean!!.staffNum
                        map["status"] = staffStatus
                        p!!.editStaff(map)
                    }
                }
                "3" -> {
                    // Group leaders are sent with a store group instead of a store and get no
                    // refund_authority key.
                    map["position"] = staffPosition
                    map["store_group_num"] = staffGroupNum
                    map["payment_authority"] = collectionAuthority
                    if (staffInfoBean == null) {
                        map["status"] = "1"
                        p!!.addStaff(map)
                    } else {
                        if (TextUtils.isEmpty(staffStatus)) {
                            ToastUtils.getInstance().showShortToast("请选择员工状态")
                            return@clicksFirst
                        }
                        map["status"] = staffStatus
                        map["staff_num"] = staffInfoBean!!.staffNum
                        p!!.editStaff(map)
                    }
                }
                "4" -> {
                    // Owners are sent with no store, group, payment or refund keys.
                    map["position"] = staffPosition
                    if (staffInfoBean == null) {
                        map["status"] = "1"
                        p!!.addStaff(map)
                    } else {
                        if (TextUtils.isEmpty(staffStatus)) {
                            ToastUtils.getInstance().showShortToast("请选择员工状态")
                            return@clicksFirst
                        }
                        map["staff_num"] = staffInfoBean!!.staffNum
                        map["status"] = staffStatus
                        p!!.editStaff(map)
                    }
                }
                "7" -> {
                    // Complex group leaders are sent with the franchisee group code and no payment
                    // or refund keys.
                    map["position"] = staffPosition
                    map["franchisee_group_id"] = franchiseeGroupNum
                    if (staffInfoBean == null) {
                        map["status"] = "1"
                        p!!.addStaff(map)
                    } else {
                        if (TextUtils.isEmpty(staffStatus)) {
                            ToastUtils.getInstance().showShortToast("请选择员工状态")
                            return@clicksFirst
                        }
                        map["status"] = staffStatus
                        map["staff_num"] = staffInfoBean!!.staffNum
                        p!!.editStaff(map)
                    }
                }
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar home button asks before leaving; the event still goes on to the
            // superclass afterwards.
            android.R.id.home -> buildFinishDialog()
        }
        return super.onOptionsItemSelected(item)
    }

    // Called by the presenter after either addStaff or editStaff succeeds; the toast wording
    // follows the mode, then the screen closes.
    override fun addStaffSuccess() {
        ToastUtils.getInstance().showShortToast(if (staffInfoBean == null) "添加成功" else "修改成功")
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The store chooser is expected to return its request code as the result code, not
        // RESULT_OK, so both values are compared with ChooseStoreActivity.REQUEST_CODE.
        if (requestCode == ChooseStoreActivity.REQUEST_CODE && resultCode == ChooseStoreActivity.REQUEST_CODE) {
            val chooseStoreBean = data!!.getParcelableExtra<ChooseStoreBean>("storeData")
            tv_aas_store.text = chooseStoreBean?.store_name ?: ""
            storeNum = chooseStoreBean?.store_num ?: ""
        }
        if (requestCode == REQUEST_CODE_CHOOSE_GROUP && resultCode == Activity.RESULT_OK) {
            // A missing bean leaves empty text and an empty group code, which is then sent as
            // store_group_num.
            val staffGroupData = data!!.getParcelableExtra<StaffGroupBean>("staffGroupData")
            tv_aas_group.text = staffGroupData?.group_name ?: ""
            staffGroupNum = staffGroupData?.group_num ?: ""
        }
        if (requestCode == REQUEST_CODE_CHOOSE_FRANCHISEE_GROUP && resultCode == Activity.RESULT_OK) {
            // The franchisee chooser returns plain "name" and "code" extras rather than a
            // parcelable bean.
            tv_aas_franchisee_group.text = data?.getStringExtra("name")
            franchiseeGroupNum = data?.getStringExtra("code") ?: ""
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is consumed here and never reaches the superclass, so the screen closes only
        // through the confirmation dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            buildFinishDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    // Only a positive button is offered; dismissing the dialog any other way keeps the form open
    // with its input intact.
    private fun buildFinishDialog() {
        MaterialDialog.Builder(mContext)
                .title("提示")
                .content(if (staffInfoBean == null) "确认放弃添加吗?" else "确认放弃修改吗？")
                .positiveText("确定")
                .onPositive { dialog, which ->
                    finish()
                }
                .show()
    }
}
