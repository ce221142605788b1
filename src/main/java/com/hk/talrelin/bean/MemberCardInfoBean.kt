/*
 * Holds a custom member card or its details; Recharge is also Serializable, so the card serializes
 * together with its recharge list.
 */
package com.hk.talrelin.bean

import java.io.Serializable

/**
 * 自定义会员卡，或详情
 */
class MemberCardInfoBean(
    val area_color: String? = "",
    val card_num: String? = "",
    var consume_money: String? = "0",
    val cover_url: String? = "",
    val detail: String? = "",
    var integral_give: String? = "0",
    val is_face: String? = "",
    val name: String? = "",
    var recharge: ArrayList<Recharge>? = null,
    var register_give: String? = "0",
    val status: String? = "",
    val trans_id: String? = ""
) : Serializable {

    /**
     * One recharge tier: the amount charged and the amount given, both as strings.
     */
    class Recharge : Serializable {
        var charge: String? = ""
        var give: String? = ""
    }
}
