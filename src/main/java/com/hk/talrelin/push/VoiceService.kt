package com.hk.talrelin.push

import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.Build
import android.os.IBinder
import com.hk.talrelin.R

/**
 * 前台服务，保持进程存活以便播报收款
 */
class VoiceService : Service() {

    override fun onCreate() {
        super.onCreate()
        // Channel "99" is created by App.onCreate.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Notification.Builder(this, "99") else Notification.Builder(this)
        startForeground(1, builder.setSmallIcon(R.mipmap.tab_home)
            .setContentTitle(getString(R.string.app_name))
            .setContentText("交易提醒")
            .build())
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
