/*
 * Pairs a nullable id with a product name, using property names unchanged.
 */
package com.hk.talrelin.bean

data class VideoClassifyBean(
    val id: String?,
    val product_name: String?
)
