/*
 * Holds a code and name pair that can be passed through a Parcel, and writeToParcel and Creator
 * must keep the same field order.
 */
package com.hk.talrelin.bean

import android.os.Parcel
import android.os.Parcelable

data class PositionBean(
    var code: String? = null,
    var name: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes code then name, and createFromParcel reads them back in exactly this order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(code)
            writeString(name)
        }
    }

    class Creator : Parcelable.Creator<PositionBean> {
        override fun createFromParcel(`in`: Parcel): PositionBean {
           return PositionBean().apply {
               code = `in`.readString()
               name = `in`.readString()
           }
        }

        override fun newArray(i: Int): Array<PositionBean?> {
            return arrayOfNulls(i)
        }

    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, which Android looks up by name when
         * unparceling.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PositionBean> = PositionBean.Creator()
    }

}
