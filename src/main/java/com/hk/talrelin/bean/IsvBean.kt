package com.hk.talrelin.bean

//第三级信息
data class IsvBean(
    val full_name: String?,   //全称
    val short_name: String?, //简称
    val logo: String?, //logo 图片
    val address: String?, //地址
    val footer: String?,  //备案信息
    val service_phone: String?,  //服务电话
    val service_wx: String?,  //公众号
)
