/*
 * Popup window whose content is inflated from popup_choose_time; check changes of its RadioGroup
 * with id type are observed through RxBinding.
 */
package com.hk.talrelin.widget

import android.content.Context
import android.view.LayoutInflater
import android.widget.PopupWindow
import android.widget.RadioGroup
import com.hk.talrelin.R
import com.jakewharton.rxbinding3.widget.checkedChanges

class ChooseTimePopupWindow(context: Context) : PopupWindow(context) {
    private var yearPickerView: WheelPicker<Int>? = null
    private var monthPickerView: WheelPicker<Int>? = null
    private var dayPickerView: WheelPicker<Int>? = null

    init {
        // The layout is inflated with a null parent, so the layout params set on the XML root are
        // not applied.
        contentView =
            LayoutInflater.from(context).inflate(R.layout.popup_choose_time, null);
        val gender = contentView.findViewById<RadioGroup>(R.id.type)
        gender.checkedChanges()
            .subscribe { radio ->

            }

    }

}
