/*
 * Plain data holders without JSONField mappings, so any JSON mapping relies on the property names
 * as written.
 */
package com.hk.talrelin.bean

data class AddMemberBean(
    /**二维码地址*/
    val qr: String?
) {
    /**
     * Merchant is nested here but not referenced by the qr property.
     */
    data class Merchant(
        /**商户全名*/
        val full_name: String?,
        /**商户id*/
        val merchant_num: String?,
        /**商户简短名称*/
        val short_name: String?,
        /**租户号*/
        val tenant_num: String?,
        /**用户id*/
        val user_num: String?
    )
}
