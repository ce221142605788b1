/*
 * Shows the line records of one receipt. start stores the id as the "receiptId" extra, and
 * initView reads it back for both the header and the presenter request. The list returned by the
 * presenter's callback then replaces the adapter data.
 */
package com.hk.talrelin.ui.activity

import android.content.Context
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.p.ReceiptDetailsPresenter
import kotlinx.android.synthetic.main.activity_receipt_details.*

class ReceiptDetailsActivity : BaseMvpActivityKt<ReceiptDetailsPresenter>(), IBaseView {

    // Built lazily on first access in initView. Amount is shown with a leading plus, so "12.5"
    // becomes "+12.5" and a null amount becomes "+null".
    private val adapter by lazy {
        object : BaseQuickAdapter<ReceiptDetailsBean, BaseViewHolder>(R.layout.item_receipt_order) {
            override fun convert(holder: BaseViewHolder, item: ReceiptDetailsBean) {
                holder.setText(R.id.amount, "+${item.amount}")
                    .setText(R.id.title, item.title)
                    .setText(R.id.order_no_content, item.orderNum)
                    .setText(R.id.status_content, item.status2Str())
                    .setText(R.id.date_content, item.payAt)

                // Reassigned on every bind so that a recycled row shows the nested list of its
                // current bean.
                holder.getView<RecyclerView>(R.id.items).adapter = item.adapter
            }
        }
    }

    companion object {
        fun start(c: Context, receiptId: String) {
            c.startActivity(
                Intent(c, ReceiptDetailsActivity::class.java)
                    .putExtra("receiptId", receiptId)
            )
        }
    }

    override fun initPresenter() {
        p = ReceiptDetailsPresenter(this, this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_receipt_details
    }

    override fun initView() {
        tb_toolbar.title = "收款单明细"
        tb_toolbar.setNavigationOnClickListener { finish() }

        // A missing extra prints as "null" here but is sent to the presenter as an empty string.
        receipt_id.text = "收款单id：${intent.getStringExtra("receiptId")}"
        recycler_view.adapter = adapter

        p.receiptDetails(intent.getStringExtra("receiptId") ?: "") {
            adapter.setNewInstance(it)
        }
    }

}
