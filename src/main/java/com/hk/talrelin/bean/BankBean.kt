/*
 * Holds a bank name and code pair that Gson reads from either the bank_name/bank_code keys or the
 * label/value keys. It can also be passed through a Parcel.
 */
package com.hk.talrelin.bean

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class BankBean (@SerializedName(value = "bank_name",alternate = arrayOf("label")) var bankName:String,
                     @SerializedName(value = "bank_code",alternate = arrayOf("value")) var bankCode:String
                     ):
    Parcelable{
    companion object{
        @JvmField
        val CREATOR =  object : Parcelable.Creator<BankBean>{
            // Reads the two strings in the same order that writeToParcel writes them, name then
            // code. The non-null assertion throws if the parcel holds a null string.
            override fun createFromParcel(parcel: Parcel): BankBean = BankBean(
                parcel.readString()!!,
                parcel.readString()!!)

            override fun newArray(size: Int): Array<BankBean?> {
                return arrayOfNulls(size)
            }

        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(bankName)
        parcel.writeString(bankCode)
    }
}
