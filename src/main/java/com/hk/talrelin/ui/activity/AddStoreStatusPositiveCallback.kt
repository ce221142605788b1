/*
 * Runs when the stop-use dialog is confirmed: it records the store status on the activity and
 * clears the normal and not-open toggles, leaving stop-use as the only selected status.
 */
package com.hk.talrelin.ui.activity

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.hk.talrelin.R
import com.hk.talrelin.widget.SelectTextView

class AddStoreStatusPositiveCallback(private val owner: AddStoreSelectedCallback, private val select:Boolean): MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        owner.activity.storeStatus = if(select) "-1" else ""
        owner.activity.findViewById<SelectTextView>(R.id.stv_add_store_normal).isSelected = false
        owner.activity.findViewById<SelectTextView>(R.id.stv_add_store_not_open).isSelected = false
    }

}
