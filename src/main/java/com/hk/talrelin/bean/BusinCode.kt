/*
 * Carries a business code, its remark and an open flag that fastjson fills from either is_open or
 * open_status.
 */
package com.hk.talrelin.bean

import com.alibaba.fastjson.annotation.JSONField

data class BusinCode(
    val busin_code: String?,
    @JSONField(name = "is_open",alternateNames =  ["is_open","open_status"])
    var open_status: Boolean?,
    val remark: String?
)
