/*
 * Describes one row of a coupon-building form shown by a multi-item adapter, where the numeric
 * type doubles as the item view type, so the TYPE constants pick each row's layout. Each
 * constructor sets the type plus a different subset of the display fields (title, content, hint,
 * input type, enabled) or one nested color or coupon-type bean. Fields a constructor skips keep
 * their defaults. The class and its nested beans implement Serializable.
 */
package com.hk.talrelin.bean

import com.chad.library.adapter.base.entity.MultiItemEntity

import java.io.Serializable
import java.util.ArrayList

class BuildCouponBean : MultiItemEntity, Serializable {
    var type: Int
    var title: String? = null
    var content: String? = null
    var hint: String? = null
    /**
     * Stays 0 unless the six-argument constructor supplies an input type.
     */
    var inputType = 0
    /**
     * Defaults to true; only the constructors taking an enabled argument change it.
     */
    var enabled: Boolean? = true
    var couponColorBean: CouponColorBean? = null
    var couponTypeBean: CouponTypeBean? = null
    var usableDate: ArrayList<ChooseTimeBean>? = null
    var applyStore: ArrayList<ChooseStoreBean>? = null
    /**
     * Unlike usableDate and applyStore, this list starts empty rather than null, so entries can be
     * added without a null check.
     */
    var couponTimeArea: ArrayList<CouponTimeAreaBean> = ArrayList()


    data class CouponTypeBean(
        val id: String?,
        val name: String?
    ) : Serializable

    data class CouponTimeAreaBean(
        val start_time: String?,
        val end_time: String?
    ) : Serializable


    data class CouponColorBean(
        val colorStr: String?,
        val colorId: String?
    ) : Serializable


    constructor(type: Int) {
        this.type = type
    }


    /**
     * A call with only type and title resolves here and leaves enabled true.
     */
    constructor(type: Int, title: String, enabled: Boolean = true) {
        this.type = type
        this.title = title
        this.enabled = enabled
    }

    constructor(type: Int, title: String, content: String?) {
        this.type = type
        this.title = title
        this.content = content
    }

    constructor(type: Int, title: String, content: String?, hint: String, enabled: Boolean = true) {
        this.type = type
        this.title = title
        this.content = content
        this.hint = hint
        this.enabled = enabled
    }

    constructor(type: Int, title: String, content: String?, hint: String, inputType: Int, enabled: Boolean = true) {
        this.type = type
        this.title = title
        this.content = content
        this.hint = hint
        this.inputType = inputType
        this.enabled = enabled
    }

    constructor(type: Int, title: String, couponColorBean: CouponColorBean) {
        this.type = type
        this.title = title
        this.couponColorBean = couponColorBean
    }

    constructor(type: Int, title: String, couponTypeBean: CouponTypeBean, enabled: Boolean) {
        this.type = type
        this.title = title
        this.couponTypeBean = couponTypeBean
        this.enabled = enabled
    }

    /**
     * Returns the type unchanged, so a row built with TYPE3 reports view type 3 to the adapter.
     */
    override val itemType: Int get() {
        return type
    }

    companion object {
        const val TYPE1 = 1
        const val TYPE2 = 2
        const val TYPE3 = 3
        const val TYPE4 = 4
        const val TYPE5 = 5
        const val TYPE6 = 6
        const val TYPE7 = 7
        const val TYPE8 = 8
        const val TYPE9 = 9
    }
}
