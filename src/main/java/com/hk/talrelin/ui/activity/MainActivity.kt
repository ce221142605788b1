/*
 * Hosts a four-tab main screen. A TabLayout builds its custom tab views from two parallel lists,
 * one of titles and one of icons, and a container shows one of four fragments at a time. Selecting
 * a tab rewrites the first entry of both lists, rebuilds every tab view, then hides all cached
 * fragments and shows or creates the one for that position. The shown position is saved in the
 * instance state, and after recreation the fragments are found again by the same tags used when
 * they were added. On creation the screen also checks notification permission, posts stored
 * merchant, store and staff numbers, and starts the voice service.
 */
package com.hk.talrelin.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import cn.jpush.android.api.JPluginPlatformInterface
import com.afollestad.materialdialogs.MaterialDialog
import com.bumptech.glide.Glide
import com.google.android.material.tabs.TabLayout
import com.hk.talrelin.BuildConfig
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import com.hk.talrelin.exts.io2main
import com.hk.talrelin.http.RetrofitFactory
import com.hk.talrelin.push.NotificationUtils
import com.hk.talrelin.push.VoiceService
import com.hk.talrelin.ui.fragment.HomeFragment
import com.hk.talrelin.ui.fragment.ManageFragment
import com.hk.talrelin.ui.fragment.MineFragment
import com.hk.talrelin.ui.fragment.NoticeFragment
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.StatusBarUtils
import com.hk.talrelin.util.VoiceSPUtils
import com.hk.talrelin.util.default
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_main.*
import kotlinx.android.synthetic.main.layout_main_tab_item.view.*

/**
 * 主页
 */
@Deprecated("使用新版UI")
class MainActivity : BaseActivity() {

    // Position of the fragment currently shown; switchFragment sets it, and it is the value
    // written to and restored from "currTabIndex".
    private var mIndex: Int = 0

    // Tab titles, index-aligned with tabIcon; getTabView reads both at the same position, so the
    // two lists must keep equal length.
    private var tabStr = ArrayList<String>()

    // Holds either a Drawable or a value for Glide to load, such as the string stored under
    // ISV_LOGO; getTabView branches on the runtime type.
    private var tabIcon = ArrayList<Any>()

    // Tab to mark as selected when initTab builds the tabs; it follows mIndex on restore and the
    // tab position on each selection.
    private var tbIndex: Int = 0

    private var disposable2: Disposable? = null

    private var homeFragment: Fragment? = null //首页
    private var reportFragment: Fragment? = null
    private var noticeFragment: Fragment? = null
    private var mineFragment: Fragment? = null

    // Lazy, so it is created on the first onStart, which passes it the activity's start and stop
    // calls.
    private val jPluginPlatformInterface by lazy {
        JPluginPlatformInterface(this)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (null != savedInstanceState) {
            // Restores the position saved by onSaveInstanceState; with no saved value getInt
            // returns 0, the first tab.
            mIndex = savedInstanceState.getInt("currTabIndex")
            tbIndex = mIndex
            //获取位于同一栈fragment泄漏的引用(重新创建的fragment并不是原来的对象了，所以要找栈中保存的引用使用)
            homeFragment =
                supportFragmentManager.findFragmentByTag("嗨客多")
            reportFragment = supportFragmentManager.findFragmentByTag("数字经营")
            noticeFragment = supportFragmentManager.findFragmentByTag("学院")
            mineFragment = supportFragmentManager.findFragmentByTag("我的")
        }

        // A missing value reads as -1, so a value that was never stored also leads to
        // LoginNewActivity.startClear().
        if (SPUtils.getInstance().getInt("VERSION_CODE", -1) != 41005) {
            LoginNewActivity.startClear()
        }

        // Only the first title and first icon depend on the application id; other builds take them
        // from stored values.
        tabStr.add(if (BuildConfig.APPLICATION_ID == "com.hk.talrelin") "青禾" else SPUtils.getInstance().getString("ISV_SHORT_NAME"))
        tabStr.add("数字经营")
        tabStr.add("学院")
        tabStr.add("我的")

        tabIcon = ArrayList()
        tabIcon.add(
            if (BuildConfig.APPLICATION_ID == "com.hk.talrelin") resources.getDrawable(
                R.mipmap.tab_home,
                null
            ) else SPUtils.getInstance().getString("ISV_LOGO")
        )
        tabIcon.add(resources.getDrawable(R.drawable.selector_main_tablayout_report, null))
        tabIcon.add(resources.getDrawable(R.drawable.selector_main_tablayout_notice, null))
        tabIcon.add(resources.getDrawable(R.drawable.selector_main_tablayout_mine, null))

        // The tabs are built and selected here, before the listener below exists, so onTabSelected
        // does not fire for this first selection; the fragment is shown by the switchFragment call
        // after the listener.
        initTab()

        tl_main.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                tbIndex = tab.position

                // 选中后不是首页，未选中改变
                if(tab.position !=0 ){
                    tabStr[0] = "首页"
                    tabIcon.removeAt(0)
                    tabIcon.add(0, resources.getDrawable(R.mipmap.tab_homeun, null))
                }else{
                    tabStr[0] = if (BuildConfig.APPLICATION_ID == "com.hk.talrelin") "青禾" else SPUtils.getInstance().getString("ISV_SHORT_NAME")
                    tabIcon.removeAt(0)
                    tabIcon.add(0, if (BuildConfig.APPLICATION_ID == "com.hk.talrelin") resources.getDrawable(R.mipmap.tab_home) else SPUtils.getInstance().getString("ISV_LOGO"))
                }
                // Views already built keep their old text and icon, so every tab view is rebuilt
                // from the updated lists.
                upTabData()
                switchFragment(tab.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })

        // Shows the restored position, or the first one on a fresh start.
        switchFragment(mIndex)

        //检查通知权限
        if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
            MaterialDialog.Builder(this).content("检测到通知权限被拒绝，将不能收到交易提醒，是否立即打开通知权限")
                    .positiveText("去打开")
                    .negativeText("取消")
                    .onPositive { _, _ ->
                        NotificationUtils.requestNotify(this)
                    }
                    .build().show()
        }

        val sharedPreference = VoiceSPUtils.getSharedPreference()
        // Only logs: every changed key is printed, and for PUSH_ID its new value, with "" when
        // absent.
        sharedPreference.registerOnSharedPreferenceChangeListener { sharedPreferences, key ->
            Log.d("received-pushid", key)
            if (key == "PUSH_ID") {
                val string = sharedPreferences.getString(key, "")
                Log.d("received-pushid", string ?: "")
            }
        }

        /**
         * 上传推送信息到服务端
         */
        RetrofitFactory.instance.api().savePushInfo(
                mapOf(
                        "merchant_num" to SPUtils.getInstance().getString("MERCHANT_NUM"),
                        "store_num" to SPUtils.getInstance().getString("STORE_NUM"),
                        "staff_num" to SPUtils.getInstance().getString("STAFF_NUM")
                ))
                .io2main().default(this).subscribe({
                }, {
                })

        // From Android 8.0 a background start must go through startForegroundService, and the
        // service then has to call startForeground itself soon after.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { //android 8.0 以上系统启动前台服务
            startForegroundService(Intent(mContext, VoiceService::class.java))
        } else {
            startService(Intent(mContext, VoiceService::class.java))
        }
    }

    override fun onStart() {
        super.onStart()
        jPluginPlatformInterface.onStart(this)
    }

    override fun onStop() {
        super.onStop()
        jPluginPlatformInterface.onStop(this)
    }

    @SuppressLint("InflateParams")
    private fun getTabView(position: Int): View {
        // Inflated with no parent, which is why the InflateParams lint warning is suppressed;
        // TabLayout attaches the view when it is set as customView.
        val view = LayoutInflater.from(mContext).inflate(R.layout.layout_main_tab_item, null)
        view.tv_lmti.text = tabStr[position]
        val navIcon = tabIcon[position]
        if (navIcon is Drawable) {
            view.iv_lmti_icon.setImageDrawable(navIcon)
        } else {
            // Any non-Drawable icon is loaded asynchronously by Glide into the icon view.
            Glide.with(mContext).load(navIcon).into(view.iv_lmti_icon)
        }
        return view
    }

    private fun initTab() {
        for (index in tabStr.indices) {
            tl_main.addTab(tl_main.newTab())
            val tab = tl_main.getTabAt(index)
            // getTabAt returns the tab just added, so the !! holds as long as tabs are only added
            // here.
            tab!!.customView = getTabView(index)
            if (index == tbIndex) {
                tab.select()
                // The icon and text are marked selected by hand so their state-based drawables and
                // colors show the selected look from the start.
                tab.customView!!.iv_lmti_icon.isSelected = true
                tab.customView!!.tv_lmti.isSelected = true
            }
        }
    }

    // Rebuilds every tab's custom view from the current tabStr and tabIcon; it throws if the
    // layout has fewer tabs than tabStr has titles.
    fun upTabData() {
        for (index in tabStr.indices) {
            val tab = tl_main.getTabAt(index)
            val customView = tab!!.customView
            if (customView != null) {
                // Detaches the old view from whatever ViewGroup holds it before a fresh one is
                // assigned.
                val parent = customView.parent
                if (parent != null) {
                    val parentView = parent as ViewGroup
                    parentView.removeView(customView)
                }
            }
            tab.customView = getTabView(index)
        }
    }

    /**
     * 切换fragment
     *
     */
    private fun switchFragment(position: Int) {
        val transaction = supportFragmentManager.beginTransaction()
        // Hiding every created fragment first means at most one fragment is visible after the
        // commit.
        hideFragments(transaction)

        setStatusBar(position)

        // A position outside 0 to 3 matches no branch, so everything stays hidden while mIndex
        // still takes that value.
        when (position) {
            0 -> if (null != homeFragment) {
                transaction.show(homeFragment!!)
            } else {
                homeFragment = HomeFragment.newInstance()
                transaction.add(R.id.fl_main, homeFragment!!, "嗨客多")
            }
            1 -> if (null != reportFragment) {
                transaction.show(reportFragment!!)
            } else {
                reportFragment = ManageFragment.newInstance()
                transaction.add(R.id.fl_main, reportFragment!!, "数字经营")
            }
            2 -> if (null != noticeFragment) {
                transaction.show(noticeFragment!!)
            } else {
                noticeFragment = NoticeFragment.getInstance("经营学院")
                transaction.add(R.id.fl_main, noticeFragment!!, "学院")
            }
            3 -> if (null != mineFragment) {
                transaction.show(mineFragment!!)
            } else {
                mineFragment = MineFragment.newInstance()
                transaction.add(R.id.fl_main, mineFragment!!, "我的")
            }
        }
        mIndex = position
        // Unlike commit, this does not throw when called after the state has been saved, but such
        // a transaction may be lost if the activity is then recreated.
        transaction.commitAllowingStateLoss()
    }

    private fun hideFragments(ft: FragmentTransaction) {
        if (null != homeFragment) {
            ft.hide(homeFragment!!)
        }
        if (null != reportFragment) {
            ft.hide(reportFragment!!)
        }
        if (null != noticeFragment) {
            ft.hide(noticeFragment!!)
        }
        if (null != mineFragment) {
            ft.hide(mineFragment!!)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The check guards against the tab layout view not being present.
        if (null != tl_main) {
            outState.putInt("currTabIndex", mIndex)
        }
    }

    // 首页和我的为沉浸式深色，其他为白色
    private fun setStatusBar(position: Int){
        // Positions 1 and 2, and any other value, take the else branch, which uses the darkMode
        // overload that takes a color and an alpha.
        when (position) {
            0 -> {
                StatusBarUtils.immersive(this, ContextCompat.getColor(this, R.color.colorAccent), 1.0f)
                StatusBarUtils.darkMode(this, false)
            }
            3 -> {
                StatusBarUtils.immersive(this, ContextCompat.getColor(this, R.color.colorAccent), 1.0f)
                StatusBarUtils.darkMode(this, false)
            }
            else -> StatusBarUtils.darkMode(this, ContextCompat.getColor(this, R.color.colorWhite), 1.0f)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable2?.dispose()
    }
}
