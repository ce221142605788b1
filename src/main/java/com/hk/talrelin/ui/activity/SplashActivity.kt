/*
 * Entry screen that decides where the app goes at launch. While the stored showPrivacy flag is
 * true, which is its default, it shows an agreement dialog and delays App.init until the user
 * accepts. Otherwise it initialises at once and waits two seconds. Either path then routes by
 * stored token and role and finishes, so the splash does not stay on the back stack.
 */
package com.hk.talrelin.ui.activity

import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.ActivityUtils
import com.gyf.immersionbar.ImmersionBar
import com.hk.talrelin.R
import com.hk.talrelin.app.App
import com.hk.talrelin.app.BaseActivity
import com.hk.talrelin.config.Roles
import com.hk.talrelin.util.CommonSchedulers
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.default
import com.hk.talrelin.widget.AgreementDialog

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.TimeUnit

class SplashActivity : BaseActivity() {
    private var disposable: Disposable? = null
    override fun getLayoutId() = R.layout.activity_splash

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ImmersionBar.with(this)
            .titleBar(findViewById<RelativeLayout>(R.id.top_layout))
            .statusBarDarkFont(true).fitsSystemWindows(false).init()
        if (SPUtils.getInstance().getBoolean("showPrivacy",true) && ("mine" == "mine" || "mine" == "isv")){
            AgreementDialog(this,this, R.style.Dialog,{
                // Storing false here makes every later launch take the timed branch below.
                SPUtils.getInstance().putBoolean("showPrivacy",false)
                App.init()
                // An empty TOKEN opens login. With a token, role "7" opens SmartBusinessActivity
                // and any other role opens the main screen.
                if (TextUtils.isEmpty(SPUtils.getInstance().getString("TOKEN"))){
                    LoginNewActivity.start()
                }else{
                    if (Roles.getRole() == "7") {
                        ActivityUtils.startActivity(
                            SmartBusinessActivity::class.java
                        )
                    } else {
                        MainNewActivity.start()
                    }
                }
                finish()
            }).show()
            val name = getString(R.string.app_name).toString()
            findViewById<TextView>(R.id.app_name).apply {
                // Colours all but the first and last characters of the app name blue; for a
                // four-character name ABCD, only B and C are blue. A name shorter than two
                // characters would make substring throw.
                text = Html.fromHtml("${name.substring(0,1)}<font color = #3145FA>${name.substring(1,name.length-1)}</font>${name.substring(name.length-1,name.length)}")
            }
        }else{
            App.init()
            Observable.timer(2, TimeUnit.SECONDS)
                .compose(CommonSchedulers.io2main())
                .default(this)
                .subscribe {
                    if (TextUtils.isEmpty(SPUtils.getInstance().getString("TOKEN"))){
                        LoginNewActivity.start()
                    }else{
                        if (Roles.getRole() == "7") {
                            ActivityUtils.startActivity(SmartBusinessActivity::class.java)
                        } else {
                            MainNewActivity.start()
                        }
                    }
                    finish()
                }
        }
    }

    /**
     * Overridden to do nothing, since ImmersionBar in onCreate sets up the status bar instead.
     */
    override fun setStatusBar() = Unit

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

}
