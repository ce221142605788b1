/*
 * Runs when the stop-use dialog is declined and sets the stop toggle to the opposite of the flag
 * it got, so with select true the toggle is cleared again.
 */
package com.hk.talrelin.ui.activity

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.hk.talrelin.R
import com.hk.talrelin.widget.SelectTextView

class AddStoreStatusNegativeCallback(private val owner: AddStoreSelectedCallback, private val select:Boolean):
    MaterialDialog.SingleButtonCallback {
    override fun onClick(dialog: MaterialDialog, which: DialogAction) {
        owner.activity.findViewById<SelectTextView>(R.id.stv_add_store_stop).isSelected = !select
    }

}
