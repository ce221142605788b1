/*
 * Shows the current shift's staff, store, start time, transaction count and amount, and lets the
 * user end the shift. initView asks the presenter for the current shift record right away, and
 * shiftRecordCurrentSuccess fills the labels from that record's keys. The enter button opens a
 * confirmation dialog, and only its positive button calls offWork. When offWork succeeds, the
 * screen closes with RESULT_OK.
 */
package com.hk.talrelin.ui.activity

import android.app.Activity
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.afollestad.materialdialogs.MaterialDialog
import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.p.HandoverSettlementActivityPresenter
import com.hk.talrelin.mvp.v.IHandoverSettlementActivityView
import com.hk.talrelin.util.ToastUtils

/**
 * 交班结算：本班次汇总，确认后下班交班
 */
class HandoverSettlementActivity : BaseMvpActivity<HandoverSettlementActivityPresenter>(),
    IHandoverSettlementActivityView {

    override fun initPresenter() {
        p = HandoverSettlementActivityPresenter(this, this)
    }

    override fun getLayoutId(): Int = R.layout.activity_handover_settlement

    override fun initView() {
        findViewById<Toolbar>(R.id.tb_toolbar).title = "交班结算"
        setSupportActionBar(findViewById(R.id.tb_toolbar))
        // Ending a shift needs a second tap on 确定 in the confirmation dialog; 取消 only closes the
        // dialog.
        findViewById<TextView>(R.id.tv_ahs_btn_enter).clicksFirst {
            MaterialDialog.Builder(mContext)
                .content("确认交班吗？")
                .positiveText("确定")
                .onPositive { _, _ -> p.offWork() }
                .negativeText("取消")
                .show()
        }
        p.shiftRecordCurrent()
    }

    override fun shiftRecordCurrentSuccess(shiftRecord: JSONObject) {
        findViewById<TextView>(R.id.tv_ahs_staff).text = "员工：" + shiftRecord.getString("staff_name")
        findViewById<TextView>(R.id.tv_ahs_store).text = "门店：" + shiftRecord.getString("store_name")
        findViewById<TextView>(R.id.tv_ahs_start).text = "上班时间：" + shiftRecord.getString("start_at")
        findViewById<TextView>(R.id.tv_ahs_count).text = "交易笔数：" + shiftRecord.getString("count")
        findViewById<TextView>(R.id.tv_ahs_amount).text = "交易金额：" + shiftRecord.getString("amount")
    }

    /**
     * On failure the labels keep their layout defaults, and only the server message is shown.
     */
    override fun shiftRecordCurrentFailed(code: String, msg: String) {
        ToastUtils.getInstance().showShortToast(msg)
    }

    override fun offWorkSuccess(result: JSONObject?) {
        ToastUtils.getInstance().showShortToast("交班成功")
        // RESULT_OK tells the caller the handover went through; leaving by the toolbar home button
        // finishes without a result code.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
