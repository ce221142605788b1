/*
 * Loads one refund by the "refundNo" extra through the presenter and fills labelled text views
 * from the reply. The toolbar's print item asks the presenter to print the same refund, and a
 * successful print shows a toast.
 */
package com.hk.talrelin.ui.activity

import android.view.Menu
import android.view.MenuItem
import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.mvp.p.TransactionDetailRefundActivityPresenter
import com.hk.talrelin.mvp.v.ITransactionDetailRefundActivityView
import com.hk.talrelin.util.ToastUtils
import kotlinx.android.synthetic.main.activity_transaction_detail_refund.*

/**
 * 退款详情: one refund's record (extra refundNo), with printing.
 */
class TransactionDetailRefundActivity : BaseMvpActivity<TransactionDetailRefundActivityPresenter>(), ITransactionDetailRefundActivityView {
    // Kept so that the print item sends the same number the record was loaded with.
    private var refundNo: String? = null

    override fun initPresenter() {
        p = TransactionDetailRefundActivityPresenter(this, this)
    }

    override fun initView() {
        tb_toolbar.title = "退款详情"
        setSupportActionBar(tb_toolbar)
        refundNo = intent.getStringExtra("refundNo")
        p.orderRefundRecord(refundNo)
    }

    override fun orderRefundRecordSuccess(json: JSONObject) {
        // Each field falls back to "无" when its key is missing or null in the reply.
        tv_atdr_refund_no.text = json.getString("refund_no") ?: "无"
        tv_atdr_order_no.text = json.getString("order_number") ?: "无"
        tv_atdr_refund_amount.text = json.getString("refund_amount") ?: "无"
        // "0", "1" and "2" become in progress, refunded and failed. Any other value, or no value,
        // shows "无".
        tv_atdr_status.text = when (json.getString("refund_status")) {
            "0" -> "退款中"
            "1" -> "已退款"
            "2" -> "退款失败"
            else -> "无"
        }
        tv_atdr_created_at.text = json.getString("created_at") ?: "无"
        tv_atdr_remark.text = json.getString("remark") ?: "无"
    }

    override fun orderPrintSuccess() {
        ToastUtils.getInstance().showShortToast("打印成功")
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_transaction_detail, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            // Uses refundNo from the intent, so printing does not wait for the record to load.
            R.id.menu_transaction_detail_print -> p.orderRefundPrint(refundNo)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun getLayoutId(): Int = R.layout.activity_transaction_detail_refund
}
