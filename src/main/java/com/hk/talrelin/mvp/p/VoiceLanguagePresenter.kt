/*
 * Presenter for choosing a voice language. It builds a fixed list of three voice types, marks the
 * one saved in preferences, and downloads a language package as a zip into the cache directory. It
 * unzips that package once Aria reports the task complete.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.arialyy.annotations.Download
import com.arialyy.aria.core.Aria
import com.arialyy.aria.core.task.DownloadTask
import com.hk.talrelin.bean.VoiceLanguageBean
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IVoiceLanguageView
import com.hk.talrelin.util.FileUtils
import com.hk.talrelin.util.VoiceSPUtils
import com.hk.talrelin.voice.constant.VoiceType
import java.io.File

class VoiceLanguagePresenter(v:IVoiceLanguageView,mContext: Context) : BasePresenter<IVoiceLanguageView,ModelLoader>(v,mContext){
    init {
        m=ModelLoader()
    }
    fun getList() {
        val list= mutableListOf(
            VoiceLanguageBean(VoiceType.COMMON.title, VoiceType.COMMON.type,""),
            VoiceLanguageBean(VoiceType.YUEYU.title, VoiceType.YUEYU.type,""),
            VoiceLanguageBean(VoiceType.SICHUAN.title, VoiceType.SICHUAN.type,""))
        for (bean in list) {
            // When nothing is stored under VOICE_LANGUAGE, COMMON's type is used, so the COMMON
            // entry starts out selected.
            bean.selected= VoiceSPUtils.getString("VOICE_LANGUAGE", VoiceType.valueOf("COMMON").type) ==bean.type
        }
        v?.showList(list)
    }

    fun download(url:String,type:String){
        Aria.download(mContext)
            .load(url)     //读取下载地址
            .setFilePath("${mContext.cacheDir.path}${File.separator}$type.zip")
            .create()
    }

    @Download.onTaskComplete
    fun downloadSuccess(task: DownloadTask){
        val filePath = task.filePath
        // The archive unpacks next to itself, so .../cache/a.zip extracts into .../cache/a.
        FileUtils.unzip(filePath, filePath.removeSuffix(".zip"))
    }
}
