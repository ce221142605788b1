/*
 * Mutable, nullable code/name pair that Android can flatten into a Parcel and restore through the
 * CREATOR companion object.
 */
package com.hk.talrelin.bean

import android.os.Parcel
import android.os.Parcelable

/**
 * @ClassName StoreBean.kt
 * @Description 门店
 */
data class StoreBean(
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
    companion object CREATOR : Parcelable.Creator<StoreBean> {
        override fun createFromParcel(parcel: Parcel): StoreBean {
            // The read order here mirrors writeToParcel; both must change together, or code and
            // name come back exchanged.
            return StoreBean(parcel.readString(), parcel.readString())
        }

        override fun newArray(size: Int): Array<StoreBean?> {
            return arrayOfNulls(size)
        }
    }
}
