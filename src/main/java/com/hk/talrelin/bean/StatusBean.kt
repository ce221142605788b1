/*
 * Mutable, nullable code/name pair made Parcelable so it can be passed between Android components,
 * with the CREATOR companion object rebuilding it.
 */
package com.hk.talrelin.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @ClassName StatusBean.kt
 * @Description 状态
 */
data class StatusBean(
    var code: String? = null,
    var name: String? = null
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }
    override fun describeContents(): Int {
        return 0
    }
    companion object CREATOR : Parcelable.Creator<StatusBean> {
        override fun createFromParcel(parcel: Parcel): StatusBean {
            // Reads in the order writeToParcel wrote, code then name; reordering either side swaps
            // the two fields.
            return StatusBean(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<StatusBean?> {
            return arrayOfNulls(size)
        }
    }
}
