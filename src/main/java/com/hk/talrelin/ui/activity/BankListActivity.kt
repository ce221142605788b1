/*
 * Lets the user pick a bank from a searchable list and returns the choice to the caller through
 * setResult. Callers open it through the companion start helpers with startActivityForResult.
 * initView copies the extras they pass into BankListPresenter fields before the first load. Every
 * load goes through p.request, whose callback replaces the adapter's data. Searching changes only
 * p.bankName and reloads, and tapping a row sends bankCode, bankName and position back with
 * RESULT_OK, then finishes.
 */
package com.hk.talrelin.ui.activity

import android.app.Activity
import android.content.Intent
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.config.ActivityRequestCode
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.p.BankListPresenter

class BankListActivity : BaseMvpActivityKt<BankListPresenter>(), IBaseView {
    /**
     * Base name taken from the caller's bankName extra, and it stays empty when that extra is
     * absent. Submitted queries are appended to it, and clearing the search box restores it.
     */
    var bankName: String = ""
    private val adapter by lazy { BankListAdapter(R.layout.item_bank) }

    override fun initView() {
        intent.getStringExtra("bankName")?.let {
            bankName = it
            p.bankName = it
        }
        intent.getStringExtra("channelId")?.let {
            p.channelId = it
        }
        // True only when the caller's requestCode extra equals SELECT_SUB_BANK. A missing extra
        // defaults to SELECT_BANK and gives false, and startBankAc never sends this extra.
        p.subBank = intent.getIntExtra("requestCode", ActivityRequestCode.SELECT_BANK) == ActivityRequestCode.SELECT_SUB_BANK
        intent.getStringExtra("promotionId")?.let {
            p.promotionId = it
            // Only startBankAc sends promotionId, so this flag is set only for that entry point.
            p.isBankAc = true
        }
        // The first load must come after every presenter field above is set, so that it uses the
        // caller's filters.
        p.request { adapter.setNewInstance(it.toMutableList()) }
        findViewById<Toolbar>(R.id.tb_toolbar).setNavigationOnClickListener { finish() }
        findViewById<Toolbar>(R.id.tb_toolbar).title = "选择银行"

        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            DividerItemDecoration(
                this,
                DividerItemDecoration.VERTICAL
            )
        )

        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        // The position value echoes the caller's position extra. It is -1 when the caller used an
        // overload that does not send one.
        adapter.setOnItemClickListener { _, view, position ->
            setResult(
                Activity.RESULT_OK, Intent()
                    .putExtra("bankCode", adapter.data[position].bankCode)
                    .putExtra("bankName", adapter.data[position].bankName)
                    .putExtra("position", intent.getIntExtra("position", -1))
            )
            finish()
        }

        findViewById<SearchView>(R.id.search).setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // The query is joined to the base name with no separator: a base of "ABC" and a
                // query of "Bank" request "ABCBank".
                p.bankName = bankName + query
                p.request { adapter.setNewInstance(it.toMutableList()) }
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Only an emptied box triggers a reload, back to the base name. Typing alone does
                // nothing, so the list stays filtered until the next submit or clear.
                if (newText.isNullOrEmpty()) {
                    p.bankName = bankName
                    p.request { adapter.setNewInstance(it.toMutableList()) }
                }
                return true
            }
        })
    }

    override fun initPresenter() {
        p = BankListPresenter(this, this)
    }

    override fun getLayoutId(): Int = R.layout.activity_bank_list

    companion object {
        /**
         * Sends only promotionId. The requestCode is used solely as the activity result code, so
         * the presenter's subBank stays false.
         */
        fun startBankAc(c: Activity, promotionId: String, requestCode: Int) {
            c.startActivityForResult(
                Intent(c, BankListActivity::class.java)
                    .putExtra("promotionId", promotionId)
                , requestCode
            )
        }

        /**
         * 打开银行列表并等待选择结果
         * @param activity 上下文
         * @param bankName 银行名称
         * @param channelId 通道id
         * @param requestCode 请求码
         */
        @JvmStatic
        fun start(activity: Activity, bankName: String?, channelId: String?, requestCode: Int) {
            // The same requestCode is sent both as an extra, where it decides subBank, and as the
            // result code.
            activity.startActivityForResult(
                Intent(activity, BankListActivity::class.java)
                    .putExtra("bankName", bankName)
                    .putExtra("channelId", channelId)
                    .putExtra("requestCode", requestCode)
                , requestCode
            )
        }

        /**
         * Fragment variant of the overload above, so the result is delivered to the fragment's
         * onActivityResult.
         */
        @JvmStatic
        fun start(fragment: Fragment, bankName: String?, channelId: String?, requestCode: Int) {
            fragment.startActivityForResult(
                Intent(fragment.context, BankListActivity::class.java)
                    .putExtra("bankName", bankName)
                    .putExtra("channelId", channelId)
                    .putExtra("requestCode", requestCode)
                , requestCode
            )
        }

        /**
         * Like the Activity overload above, but it also sends a position that comes back unchanged
         * in the result Intent.
         */
        fun start(
            activity: Activity,
            bankName: String?,
            channelId: String?,
            position: Int,
            requestCode: Int
        ) {
            activity.startActivityForResult(
                Intent(activity, BankListActivity::class.java)
                    .putExtra("bankName", bankName)
                    .putExtra("channelId", channelId)
                    .putExtra("requestCode", requestCode)
                    .putExtra("position", position)
                , requestCode
            )
        }
    }
}
