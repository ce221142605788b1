/*
 * Carries a code and name pair between Android components through a Parcel, which writes and reads
 * the two strings in matching order.
 */
package com.hk.talrelin.bean

import android.os.Parcel
import android.os.Parcelable

data class RefundAuthorityBean(
    var code:String?=null,
    var name:String?=null
):Parcelable{
    /**
     * createFromParcel reads code first and then name, so changing the order of these writes would
     * swap the two fields on the receiving side.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(code)
        parcel.writeString(name)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RefundAuthorityBean> {
        override fun createFromParcel(source: Parcel): RefundAuthorityBean {
            var code = source.readString()
           var name = source.readString()
            return RefundAuthorityBean(
               code,name
            )
        }

        override fun newArray(size: Int): Array<RefundAuthorityBean?> {
            return arrayOfNulls(size)
        }
    }

}
