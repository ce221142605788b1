/*
 * Shows an activity's web page in an AgentWeb view and exposes this activity to the page's script
 * as "android", so the page can call join and change. join runs the presenter's promotion check on
 * p.id, then opens BankVerActivity on success or shows a BankMsgDialog with the returned value
 * otherwise. change fetches basic info through the presenter and opens BasicInfoActiity with it
 * under "json". Key and lifecycle events are forwarded to agentWeb, so initView must have built it
 * before they arrive.
 */
package com.hk.talrelin.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.p.BankAcDetailPresenter
import com.hk.talrelin.widget.BankMsgDialog
import com.just.agentweb.AgentWeb
import kotlinx.android.synthetic.main.activity_bank_ac_detail.*

class BankAcDetailActivity : BaseMvpActivityKt<BankAcDetailPresenter>(),IBaseView{

    override fun initPresenter() {
        p=BankAcDetailPresenter(this,this)
    }
    lateinit var agentWeb: AgentWeb
    override fun initView() {
        // A missing id extra becomes an empty string, so join always passes a non-null id.
        p.id=intent.getStringExtra("id")?:""
        tb_toolbar.title=intent.getStringExtra("name")
        tb_toolbar.setNavigationOnClickListener {
            finish()
        }
        initWeb()
    }

    private fun initWeb() {
        // The url, name and id extras are written by start.
        val url = intent.getStringExtra("url")

        agentWeb = AgentWeb.with(this)
            .setAgentWebParent(webview,
                    FrameLayout.LayoutParams(-1, -1))
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
            .go(url)


        // The script-side object name "android" must match what the page calls; join and change
        // are reachable only through it.
        agentWeb!!.jsInterfaceHolder.addJavaObject("android", this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_bank_ac_detail
    }
    // Called from page script; only methods carrying this annotation are visible to JavaScript.
    @JavascriptInterface
    fun join(){
        p.banPromotionCheck({
            BankVerActivity.start(this,p.id)
        },{
            BankMsgDialog(this,it).show()
        })
    }
    @JavascriptInterface
    fun change(){
        p.toBasic {
            val bundle = Bundle()
            bundle.putString("json", it)
            startActivity(BasicInfoActiity::class.java,bundle)
        }
    }

    companion object {
        const val APPLY_REQUEST_CODE=0x3C51
        /**
         * Puts the three extras that initView and initWeb read back.
         */
        fun start(c:Activity, url: String, name:String, id: String){
            c.startActivity(Intent(c,BankAcDetailActivity::class.java).putExtra("url",url).putExtra("name",name).putExtra("id",id))
        }
    }
    //返回钮事件监听
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // AgentWeb returns true when it consumes the key, for example back stepping through web
        // history, so the activity finishes only once the page cannot go back further.
        if (agentWeb!!.handleKeyEvent(keyCode, event)) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        agentWeb!!.webLifeCycle.onPause()
        super.onPause()

    }

    override fun onResume() {
        agentWeb!!.webLifeCycle.onResume()
        super.onResume()

    }

    override fun onDestroy() {
        agentWeb!!.webLifeCycle.onDestroy()
        super.onDestroy()
    }
}
