/*
 * Compresses the given image paths with Luban into the directory filePath and returns the
 * resulting files synchronously, as a map step in the submit chain.
 */
package com.hk.talrelin.ui.activity

import io.reactivex.functions.Function
import java.io.File
import top.zibin.luban.Luban

/**
 * 鲁班压缩图片功能类
 */
class LubanCompressFunction(private val activity: AddStoreActivity, private val filePath: String) : Function<List<String>, List<File>> {
    override fun apply(t: List<String>): List<File> {
        return Luban.with(activity.mContext).load(t).setTargetDir(filePath).get()
    }
}
