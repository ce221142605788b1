/*
 * Shows one staff member's details. The name and number come from the launching intent, and the
 * name is shown at once. The presenter is asked to load the record and calls staffQuerySuccess or
 * staffQueryFailed back. The loaded record is kept in staffInfoBean so the toolbar's edit button
 * can pass it to AddStaffActivity. onRestart repeats the query when the activity comes back into
 * view, so the screen is refilled from a fresh load.
 */
package com.hk.talrelin.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.bean.StaffInfoBean
import com.hk.talrelin.mvp.p.StaffInfoActivityPresenter
import com.hk.talrelin.mvp.v.IStaffInfoActivityView
import com.hk.talrelin.util.bindToLifecycle
import com.jakewharton.rxbinding3.view.clicks
import kotlinx.android.synthetic.main.activity_staff_info.*

class StaffInfoActivity : BaseMvpActivity<StaffInfoActivityPresenter>(), IStaffInfoActivityView {

    // Kept from the intent so onRestart can repeat the same query.
    private var staffNum: String? = null

    // Holds the record from the latest successful query and stays null until one succeeds. The
    // edit button sends whatever it holds at click time.
    private var staffInfoBean: StaffInfoBean? = null

    override fun initPresenter() {
        p = StaffInfoActivityPresenter(this, this)
    }

    override fun getLayoutId(): Int = R.layout.activity_staff_info

    override fun initView() {
        val staffName: String? = intent.getStringExtra("staffName")
        staffNum = intent.getStringExtra("staffNum")
        tb_toolbar.run {
            title = staffName
        }
        setSupportActionBar(tb_toolbar)
        // Enabling the up arrow makes the toolbar deliver android.R.id.home, which
        // onOptionsItemSelected handles.
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        iv_toolbar_right_btn.setImageResource(R.mipmap.navigation_bar_modify)
        // Filled from the intent first so the name shows while the query runs; staffQuerySuccess
        // overwrites it with the loaded name.
        tv_asi_staff_name.text = staffName
        p.staffQuery(staffNum)
        // Each click puts the current record under the key "data" and opens AddStaffActivity.
        iv_toolbar_right_btn
                .clicks()
                .bindToLifecycle(this)
                .subscribe {
                    // 跳转到编辑页面
                    val bundle = Bundle().apply { putParcelable("data", staffInfoBean) }
                    startActivity(AddStaffActivity::class.java, bundle)
                }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the home item finishes the activity; every item still goes on to the superclass.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun staffQuerySuccess(data: StaffInfoBean) {
        ll_default.visibility = View.GONE
        staffInfoBean = data
        tb_toolbar.title = data.name
        tv_asi_staff_name.text = data.name
        // The edit button is visible only for status code "1"; any other status hides it.
        fl_toolbar_right.visibility = if (data.status!!.code == "1") View.VISIBLE else View.GONE
        tv_asi_staff_position.text = data.position.name
        tv_asi_staff_id.text = data.staffNum
        tv_asi_staff_phone.text = data.accountMobile
        tv_asi_staff_store.text = data.store?.name
        tv_asi_staff_permission.text = data.refundAuthority?.name
        // Each permission row uses one colour rule: grey #575757 when the flag is on (code "1" or
        // value 1), red #FF4242 otherwise.
        tv_asi_staff_permission.setTextColor(Color.parseColor(if (data.refundAuthority?.code == "1") "#575757" else "#FF4242"))
        equipment.setTextColor(Color.parseColor(if (data.terminalAuthority == 1) "#575757" else "#FF4242"))
        equipment.text = if (data.terminalAuthority == 1) "可以管理" else "不可管理"
        // This row and the two rows below it are shown only for position code "3".
        equipmentView.visibility = if (data.position.code == "3") View.VISIBLE else View.GONE

        secondaryCard.setTextColor(Color.parseColor(if (data.timeCardAuthority == 1) "#575757" else "#FF4242"))
        secondaryCard.text = if (data.timeCardAuthority == 1) "同步总销售数据" else "屏蔽总销售数据"
        secondaryCardView.visibility = if (data.position.code == "3") View.VISIBLE else View.GONE
        systemLogin.setTextColor(Color.parseColor(if (data.pcLoginAuthority == 1) "#575757" else "#FF4242"))
        systemLogin.text = if (data.pcLoginAuthority == 1) "可以登录" else "不可登录"
        systemLoginView.visibility = if (data.position.code == "3") View.VISIBLE else View.GONE

        tv_asi_payment_authority.text = if (data.paymentAuthority == 1) "开启" else "关闭"
        tv_asi_staff_create_at.text = data.createAt
        tv_asi_staff_status.text = data.status!!.name
        // For example, status "0" turns the text red, "2" orange, and any other code grey.
        tv_asi_staff_status.setTextColor(Color.parseColor(if (data.status!!.code == "0") "#FF4242" else if (data.status!!.code == "2") "#FF6600" else "#575757"))
        // A position code not listed here leaves these rows as the layout or an earlier load set
        // them. For "1" and "2" the store text stays the data.store name set above.
        when (data.position.code) {
            "7" -> {
                tv_asi_staff_store_title.text = "所属分组："
                ll_asi_staff_store.visibility = View.VISIBLE
                tv_asi_staff_store.text = data.franchiseeGroup?.name
                ll_asi_staff_permission.visibility = View.GONE
                tv_asi_payment_authority_group.visibility = View.GONE
            }
            "1", "2" -> {
                ll_asi_staff_permission.visibility = View.VISIBLE
                ll_asi_staff_store.visibility = View.VISIBLE
                tv_asi_staff_store_title.text = "所属门店："
            }
            "3" -> {
                tv_asi_staff_store_title.text = "所属分组："
                ll_asi_staff_store.visibility = View.VISIBLE
                tv_asi_staff_store.text = data.group?.name
                ll_asi_staff_permission.visibility = View.GONE
            }
            "4" -> {
                ll_asi_staff_store.visibility = View.GONE
                ll_asi_staff_permission.visibility = View.GONE
            }
        }
        tv_asi_staff_pwd.text = data.pwd
    }

    override fun staffQueryFailed(code: String, msg: String) {
        // On failure only the edit button is hidden; values already on screen stay.
        fl_toolbar_right.visibility = View.GONE
    }

    override fun onRestart() {
        super.onRestart()
        p.staffQuery(staffNum)
    }
}
