/*
 * Keeps a shared, synchronized list of the app's open activities in the companion object, so
 * static helpers can count, find or finish them from anywhere. Lifecycle callbacks registered in
 * onCreate add each activity when it is created and remove it when it is destroyed. onCreate also
 * stores the application context and, on Android 8.0 and later, creates a high-importance
 * notification channel. init() needs appContext, so it must run after onCreate; it starts Aria,
 * JPush and the WeChat API and records AMap privacy consent.
 */
package com.hk.talrelin.app

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Process
import cn.jpush.android.api.JPushInterface
import com.amap.api.location.AMapLocationClient
import com.arialyy.aria.core.Aria
import com.hk.talrelin.BuildConfig
import com.hk.talrelin.config.AppKeys
import com.hk.talrelin.recyclerview.HKRefreshHeader
import com.hk.talrelin.recyclerview.KLDRefreshHeader
import com.hk.talrelin.util.VoiceSPUtils
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.util.Collections
import java.util.LinkedList

class App:Application()
{
    companion object
    {
        // Set only in onCreate and null before that, so init() and initJPush() pass null to the
        // SDKs if they are called earlier.
        var  appContext:Context?=null
            private set
        // Kept in creation order, so the last element is the newest activity; only getTopActivity
        // and getTopActivityName hold the list's lock while they check the size and read an
        // element.
        private val activities: MutableList<Activity> =
            Collections.synchronizedList(LinkedList())

        // Runs once, when the companion is first loaded: the "mine" flavor gets HKRefreshHeader
        // and every other flavor gets KLDRefreshHeader.
        init {
            //设置全局的Header构建器
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, layout ->
                when (BuildConfig.FLAVOR) {
                    "mine" -> HKRefreshHeader(context)
                    else -> KLDRefreshHeader(context)
                }
            }
            //设置全局的Footer构建器
            SmartRefreshLayout.setDefaultRefreshFooterCreator { context, layout ->
                ClassicsFooter(context).setDrawableSize(20f)
            }
        }

        //获取activity
        fun  getActivitySize():Int
        {
            return  activities.size
        }

        //获取当前的activity
        fun  currentActivity():Activity? {
            // Returns the newest activity, or null when the list is empty.
            val activity: Activity?
            activity = if (activities.size > 0) {
                activities[activities.size - 1]
            } else null
            return activity
        }
        //关闭最顶层activity
        fun  finishCurrentActivity()
        {
            if(activities.size>0)
            {
                // The last element is the top activity; finishActivity removes it from the list
                // before finishing it.
                var activity = activities[activities.size - 1]
                finishActivity(activity)
            }
        }
        fun finishActivity(activity: Activity?)
        {
            if(activities.size>0&&activity!=null)
            {
                // The entry is removed here as well as in onActivityDestroyed, where the contains
                // check then finds nothing to remove.
                activities.remove(activity)
                activity.finish()
            }
        }
        @JvmStatic
        fun  finishActivity(clzz:Class<*>)
        {
            if(activities.size>0)
            {
                // 遍历副本，因为finishActivity会从集合中移除
                for(item in activities.toList())
                {
                    // Matches the exact class only, so subclasses are left open; every instance of
                    // that class is finished, not only the first.
                    if(item.javaClass==clzz)
                    {
                        finishActivity(item)
                    }
                }
            }
        }

        fun  findActivity(clzz:Class<*>):Activity?
        {
            var activity:Activity?=null
            // Returns the earliest-created instance of exactly this class, or null if there is
            // none.
            for(item in activities)
            {
                if(item.javaClass==clzz)
                {
                    activity = item
                    break
                }
            }
            return activity
        }

        //退出activity
        @JvmStatic
        fun  finishAllActivity()
        {
            // Only calls finish(); entries leave the list later through onActivityDestroyed, so
            // the loop does not change the list while it iterates.
            for(item in activities)
            {
                item.finish()
            }
        }
        fun  appExit()
        {
            // Any exception thrown while finishing is swallowed.
            try {
                finishAllActivity()
            }
            catch (e:Exception){ }
        }
        fun init()
        {
            Aria.init(appContext);

            initJPush()

            // Registers the app with the WeChat SDK under the id from AppKeys.
            var msgAPi= WXAPIFactory.createWXAPI(appContext,AppKeys.getWxAppId(),true);
            msgAPi.registerApp(AppKeys.getWxAppId());

            // Records that the AMap privacy notice was shown and accepted.
            AMapLocationClient.updatePrivacyShow(appContext,true,true);
            AMapLocationClient.updatePrivacyAgree(appContext,true);
        }
        private fun initJPush()
        {
            JPushInterface.setDebugMode(false);
            JPushInterface.init(appContext);
            // Stores push type 1 together with the JPush registration ID for later use.
            VoiceSPUtils.savePushType(1);
            var registerID=JPushInterface.getRegistrationID(appContext);
            VoiceSPUtils.savePushId(registerID);
        }
    }

    override fun onCreate() {
        super.onCreate()
        // Assigned before anything else so that later code reading appContext gets this
        // Application.
        appContext=this
        // Registered before any activity exists, so the list receives every activity the app
        // creates.
        registerActivityListener()
        // 在android 8.0上设备上，如果适配了第三方推送或自定义通知栏消息，需实现此方法
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
        {
            // Channels exist only from Android 8.0, which is why this step is behind the SDK
            // check.
            var channel= NotificationChannel("99","交易提醒",NotificationManager.IMPORTANCE_HIGH);
            var noticeManager=getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager;
            noticeManager.createNotificationChannel(channel);
        }

    }
    /**
     * Returns true only when the current pid belongs to a running process whose name equals the
     * package name, that is, the app's main process.
     */
    private fun shouldInit(): Boolean {
        val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val processInfos = am.runningAppProcesses
        val mainProcessName = packageName
        val myPid = Process.myPid()
        for (info in processInfos) {
            if (info.pid == myPid && mainProcessName == info.processName) {
                return true
            }
        }
        return false
    }

    fun pushActivity(activity:Activity)
    {
        activities.add(activity)
    }
    fun popActivity(activity:Activity)
    {
        activities.remove(activity)
    }
    fun  getTopActivity():Activity?
    {
        var size: Int
        // Holds the list's lock so that no other thread can remove an entry between the size read
        // and the index read; an empty list gives size -1 and returns null.
        return synchronized(activities) {
            size = activities.size - 1
            if (size < 0) {
                null
            } else {
                activities[size]
            }
        }
    }
    fun  getTopActivityName():String?
    {
        //获取到最顶层activity的正文名称
        var size:Int
        // Uses the same lock and returns the fully qualified class name of the newest activity.
        return synchronized(activities){
            size = activities.size - 1;
            if(size<0)
            null else activities[size].javaClass.name
        }

    }
    private fun registerActivityListener()
    {
        // 监听每个activity的打开和关闭
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            // Adding at creation makes list order creation order, not the order in which
            // activities are resumed.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                //创建添加到集合
                pushActivity(activity)
            }

            override fun onActivityStarted(activity: Activity) {

            }

            override fun onActivityResumed(activity: Activity) {

            }

            override fun onActivityPaused(activity: Activity) {

            }

            override fun onActivityStopped(activity: Activity) {

            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {

            }

            override fun onActivityDestroyed(activity: Activity) {
                //销毁后移除集合
                if (activities.isNotEmpty() && activities.contains(activity)) {
                    popActivity(activity)
                }
            }
        })

    }
}
