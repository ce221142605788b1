/*
 * Shows a version dialog that downloads an APK through Aria and hands it to the system installer.
 * onCreate fills in the text and registers with Aria. When update is tapped, it starts the
 * download and swaps the buttons for a progress bar. Aria's callbacks then reach running, which
 * moves the bar, and taskComplete, which installs the file and brings the buttons back. install
 * picks a file URI or a FileProvider URI by SDK level.
 */
package com.hk.talrelin.widget

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View

import androidx.core.content.FileProvider

import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.hk.talrelin.R
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.ToastUtils
import kotlinx.android.synthetic.main.dialog_update_version.*

import java.io.File
import java.io.IOException

class UpdateVersionDialog(context: Context, themeResId: Int, private val versionDesc: String, private val updateFlag: String, private val downloadUrl: String, private val nowVersion: String) :
    Dialog(context, themeResId) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_update_version)
        setCancelable(false)
        tv_duv_desc.text = versionDesc
        tv_duv_version.text = "V$nowVersion"
        // With updateFlag "1" the cancel button and its divider are hidden, and since the dialog
        // is not cancelable, no control shown here closes it.
        tv_duv_cancel.visibility = if (updateFlag != "1") View.VISIBLE else View.GONE
        view_duv_line.visibility = if (updateFlag == "1") View.GONE else View.VISIBLE
        tv_duv_cancel.clicksFirst {
            dismiss()
        }
        // Lets Aria route this dialog's download callbacks to running and taskComplete.
        Aria.download(this)
            .register()
        tv_duv_update.clicksFirst {
            // The version is saved before the download starts, so it is stored even if the
            // download fails.
            SPUtils.getInstance().putString("NEW_VERSION", nowVersion)
            // For nowVersion "2.1" the name is laicaitong-2.1.apk in the app's external "apk"
            // folder.
            val saveFilePath =
                context.getExternalFilesDir("apk")?.path + File.separator + "laicaitong" + "-$nowVersion" + ".apk"
            Aria.download(this)
                .load(downloadUrl)     //读取下载地址
                .ignoreFilePathOccupy()
                .setFilePath(saveFilePath) //设置文件保存的完整路径
                .create()   //启动下载
            line.visibility = View.GONE
            buttons.visibility = View.GONE
            progress.visibility = View.VISIBLE
        }
    }

    fun running(task: DownloadTask) {
        progress.setProgress(task.percent)
    }

    fun taskComplete(task: DownloadTask) {
        progress.setProgress(100)
        val file = File(task.filePath)
        //安装应用
        install(file, context)
        line.visibility = View.VISIBLE
        buttons.visibility = View.VISIBLE
        progress.visibility = View.GONE
    }

    /**
     * Each time a dismiss listener is set, the dialog also detaches from Aria's callbacks.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        super.setOnDismissListener(listener)
        Aria.download(this)
            .unRegister()
    }

    companion object {
        //安装APK内部方法
        fun install(file: File, context: Context) {
            // Below API 24 a file URI is passed, so the file is made world-readable for the
            // installer.
            if (Build.VERSION.SDK_INT < 24) {
                val uri = Uri.fromFile(file)
                val intent = Intent()
                try {
                    file.setReadable(true, false)
                } catch (e: SecurityException) {
                    e.printStackTrace();
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.setAction(Intent.ACTION_VIEW)
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
                context.startActivity(intent)

            } else {
                //兼容版本处理
                val intent = Intent()
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // The read grant lets the installer open the content URI, and NEW_TASK allows a
                // Context that is not an activity.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setAction(Intent.ACTION_VIEW)
                val contentUri =
                    FileProvider.getUriForFile(context, "com.hk.talrelin.provider.FileProvider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive")
                try {
                    context.startActivity(intent);
                } catch (e: Exception) {
                    e.printStackTrace();
                    // If no app handles the APK type, the error is logged and reported by a toast.
                    ToastUtils.getInstance().showShortToast("没有找到打开此类文件的程序");
                }

            }
        }
    }
}
