/*
 * Forwards Aria's download progress and completion callbacks to the UpdateVersionDialog that
 * setListener supplies.
 */
package com.hk.talrelin.widget

import com.arialyy.aria.core.scheduler.NormalTaskListener
import com.arialyy.aria.core.task.DownloadTask

class `UpdateVersionDialog$$DownloadListenerProxy` :
    NormalTaskListener<DownloadTask>() {
    private var obj: UpdateVersionDialog? = null

    /**
     * Like onTaskRunning, this throws if setListener has not supplied a dialog first.
     */
    override fun onTaskComplete(task: DownloadTask) {
        obj!!.taskComplete(task)
    }

    override fun onTaskRunning(task: DownloadTask) {
        obj!!.running(task)
    }

    override fun setListener(o: Any?) {
        obj = o as UpdateVersionDialog?
    }
}
