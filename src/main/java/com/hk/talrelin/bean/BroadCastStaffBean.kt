/*
 * Holds a staff entry that fastjson parses; getPositionName turns its position code into a Chinese
 * role label.
 */
package com.hk.talrelin.bean

import com.alibaba.fastjson.annotation.JSONField

data class BroadCastStaffBean(
    var name: String = "",
        @JSONField(name = "is_open")
        var isOpen: Boolean = false,
    var position: String?,
        @JSONField(name = "staff_num")
        var staffNum: String?,
    var username: String?,
        @JSONField(name = "store_num")
        var storeNum: String = ""
){
    /**
     * Codes 1 to 4 map to fixed labels. A null position or any other value falls back to the
     * administrator label.
     */
    fun getPositionName(): String = when(position){
        "4"->"老板"
        "3"->"组长"
        "2"->"店员"
        "1"->"店长"
        else->"管理员"
    }
}
