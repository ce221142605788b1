/*
 * Carries a store's Alipay authorization state, with fastjson mapping snake_case keys to nullable
 * properties; the numeric code and its text arrive separately.
 */
package com.hk.talrelin.bean

import com.alibaba.fastjson.annotation.JSONField

data class AliAuthInfoBean(
    /**0-未绑定门店，1-门店绑定待审核，2-门店绑定已审核通过，3-门店绑定已审核驳回，4-门店解绑待审核 5-门店解绑已审核通过 6-门店解绑已审核驳回*/
    @JSONField(name = "ali_sp_auth") val aliSpAuth: Int?,
    /**授权状态说明*/
    @JSONField(name = "ali_sp_auth_str") val aliSpAuthStr: String?,
    /**支付宝用户号*/
    @JSONField(name = "alipay_account") val alipayAccount: String?
)
