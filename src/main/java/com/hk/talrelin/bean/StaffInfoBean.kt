/*
 * Holds one staff member's record, which fastjson fills from snake_case JSON keys through the
 * @JSONField names, and lets Android pass it between components as a Parcel. writeToParcel writes
 * the fields in a fixed order, and Creator.createFromParcel reads them back in exactly that order,
 * so both must change together. CREATOR exposes that Creator to the platform.
 */
package com.hk.talrelin.bean

import android.os.Parcel
import android.os.Parcelable
import com.alibaba.fastjson.annotation.JSONField

/**
 * position and accountMobile have no default, so every construction must supply them; every other
 * field may be left out.
 */
data class StaffInfoBean(
    @param:JSONField(
        name = "staff_num"
    )
    var staffNum: String? = null,
    var name: String? = null,
    var position: PositionBean,
    @param:JSONField(
        name = "account_mobile"
    ) var accountMobile: String,
    @param:JSONField(name = "create_at") var createAt: String? = null,
    var group: GroupBean? = null,
    @param:JSONField(name = "franchisee_group")
    var franchiseeGroup: GroupBean? = null,
    var store: StoreBean? = null,
    @param:JSONField(name = "refund_authority")
    var refundAuthority: RefundAuthorityBean? = null,
    var status: StatusBean? = null,
    var pwd: String? = null,
    @param:JSONField(name = "terminal_authority")
    var terminalAuthority: Int = 0,
    @param:JSONField(
        name = "timecard_authority"
    )
    var timeCardAuthority: Int = 0,
    @param:JSONField(name = "payment_authority")
    var paymentAuthority: Int = 0,
    @param:JSONField(
        name = "pc_login_authority"
    )
    var pcLoginAuthority: Int = 0
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(staffNum)
        parcel.writeString(name)
        // position is non-null, so it is written with no presence flag and read back directly by
        // PositionBean.CREATOR.
        position.writeToParcel(parcel, 0)
        parcel.writeString(accountMobile)
        parcel.writeString(createAt)
        // Each nullable nested bean is written as 1 followed by its own fields, or as a lone 0.
        // For example, a null group and a set franchiseeGroup write 0, then 1 and the
        // franchiseeGroup data.
        if (group != null) {
            parcel.writeInt(1)
            group?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (franchiseeGroup != null) {
            parcel.writeInt(1)
            franchiseeGroup?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (store != null) {
            parcel.writeInt(1)
            store?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (refundAuthority != null) {
            parcel.writeInt(1)
            refundAuthority?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        if (status != null) {
            parcel.writeInt(1)
            status?.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(pwd)
        // The four authority ints come last, in declaration order, and keep their default of 0
        // when JSON omits them.
        parcel.writeInt(terminalAuthority)
        parcel.writeInt(timeCardAuthority)
        parcel.writeInt(paymentAuthority)
        parcel.writeInt(pcLoginAuthority)
    }

    class Creator : Parcelable.Creator<StaffInfoBean> {
        // Nullable parts are preceded by a 1/0 presence flag, as written by writeToParcel
        override fun createFromParcel(parcel: Parcel): StaffInfoBean {
            // Arguments follow constructor order; readString()!! on accountMobile throws
            // NullPointerException if a null string was read there.
            return StaffInfoBean(
                parcel.readString(),
                parcel.readString(),
                PositionBean.CREATOR.createFromParcel(parcel),
                parcel.readString()!!,
                parcel.readString(),
                if (parcel.readInt() != 0) GroupBean.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) GroupBean.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) StoreBean.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) RefundAuthorityBean.CREATOR.createFromParcel(parcel) else null,
                if (parcel.readInt() != 0) StatusBean.CREATOR.createFromParcel(parcel) else null,
                parcel.readString(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt(),
                parcel.readInt()
            )
        }

        /**
         * The array starts all null, ready for the caller to fill.
         */
        override fun newArray(size: Int): Array<StaffInfoBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<StaffInfoBean> = Creator()
    }


}
