/*
 * Listens to the stop-use toggle; when it becomes selected, it shows a non-cancelable confirmation
 * dialog whose buttons pass this callback and the selected flag to the positive and negative
 * status callbacks.
 */
package com.hk.talrelin.ui.activity

import com.afollestad.materialdialogs.MaterialDialog
import com.hk.talrelin.R
import com.hk.talrelin.widget.SelectTextView

class AddStoreSelectedCallback(val activity: AddStoreActivity) :
    SelectTextView.OnSelectedCallBack {
    override fun onSelectedCallBack(selected: Boolean) {
        //如果是选中
        if (selected) {
            MaterialDialog.Builder(activity.mContext)
                .title("温馨提示")
                .content("停止使用将关闭对该门店的所有操作权限，确定停止使用?")
                .positiveText("确定")
                .onPositive(AddStoreStatusPositiveCallback(this, selected))
                .negativeText("取消")
                .onNegative(AddStoreStatusNegativeCallback(this, selected))
                .negativeColorRes(R.color.colorGrayFont)
                .cancelable(false)
                .show()
        }
    }
}
