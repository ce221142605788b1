package com.hk.talrelin.bean

/**
 * @ClassName StaffBean.kt
 * @Description 员工
 */
data class StaffBean(
    val staff_num: String,
    val merchant_num: String,
    val name: String
)
