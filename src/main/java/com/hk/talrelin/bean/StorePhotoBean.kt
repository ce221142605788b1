package com.hk.talrelin.bean

/**
 * @ClassName StorePhotoBean.kt
 * @Description 门店照片
 */
data class StorePhotoBean(
    var filePath: String?,
    var imgHttpPath:String?,
    var type:Int
)
