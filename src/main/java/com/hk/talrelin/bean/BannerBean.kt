/*
 * Holds a banner entry that fastjson parses from the link, photo, type and visit_type keys. The
 * companion gives names to the integer codes 1 to 9.
 */
package com.hk.talrelin.bean

import com.alibaba.fastjson.annotation.JSONField

data class BannerBean(
        @JSONField(name = "link")
        val link: String,
        @JSONField(name = "photo")
        val photo: String,
        @JSONField(name = "type")
        val type: Int,
        @JSONField(name = "visit_type")
        val visitType: Int
){
    /**
     * These are compile-time const values, so each reference to them is inlined as a plain int.
     */
    companion object{
        //常用类型
        const val HUABEI = 1
        const val VIP =2
        const val COUPON =3
        const val REPORT =4
        const val PREAUTH =5
        const val EXCHANGE =6
        const val ADS =7
        const val MANAGE = 8
        const val MINI_PROGRAM   = 9
    }
}
