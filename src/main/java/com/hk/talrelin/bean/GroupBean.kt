/*
 * Parcelable pair of a nullable code and name, written to a Parcel and rebuilt from it one field
 * at a time.
 */
package com.hk.talrelin.bean

import android.os.Parcel
import android.os.Parcelable

class GroupBean(var code: String? = null, var name: String? = null) :Parcelable{

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Code is written before name, and createFromParcel reads them back in the same order, so both
     * methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    companion object CREATOR : Parcelable.Creator<GroupBean> {
        override fun createFromParcel(parcel: Parcel): GroupBean {
            return GroupBean(parcel.readString(),parcel.readString())
        }

        override fun newArray(size: Int): Array<GroupBean?> {
            return arrayOfNulls(size)
        }
    }
}
