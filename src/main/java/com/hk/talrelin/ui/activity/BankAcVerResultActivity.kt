/*
 * Shows a fixed three-step review progress screen once a bank account submission is done. initView
 * fills a ResultStepAdapter with three step labels. Leaving the screen, by the system back key or
 * the toolbar arrow, always goes through onBackPressed, which opens BankAcListActivity instead of
 * finishing.
 */
package com.hk.talrelin.ui.activity

import android.app.Activity
import android.content.Intent
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.p.BankAcVerResultPresenter

class BankAcVerResultActivity : BaseMvpActivityKt<BankAcVerResultPresenter>(), IBaseView {

    private val adapter by lazy { ResultStepAdapter(R.layout.item_bank_result) }

    override fun initPresenter() {
        p = BankAcVerResultPresenter(this, this)
    }

    override fun getLayoutId(): Int = R.layout.activity_bank_ac_ver_result

    override fun initView() {
        findViewById<Toolbar>(R.id.tb_toolbar).title = "审核"
        findViewById<Toolbar>(R.id.tb_toolbar).setNavigationOnClickListener {
            onBackPressed()
        }
        findViewById<RecyclerView>(R.id.rvPro).adapter = adapter
        adapter.setNewInstance(mutableListOf("报名成功", "正在审核", "审核结果"))
    }

    /**
     * There is no super call, so this screen is not simply popped. With FLAG_ACTIVITY_CLEAR_TOP,
     * if BankAcListActivity is already in the task, every activity above it, this one included, is
     * cleared.
     */
    override fun onBackPressed() {
        startActivity(Intent(this, BankAcListActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        })
    }

    companion object {
        fun start(c: Activity) {
            c.startActivity(Intent(c, BankAcVerResultActivity::class.java))
        }
    }

}
