/*
 * Holds one activity's detail record as parsed by fastjson, where each JSONField annotation maps a
 * snake_case key of the payload to a camelCase property. Every property is nullable, so a key
 * missing from the JSON leaves that field null instead of failing the parse. Times and the
 * spending threshold stay as strings exactly as received. Both this class and the nested
 * AvailableTime implement Serializable; Java serialization of the whole object also needs the
 * BuildAcChooseTimeBean elements of the list to be serializable.
 */
package com.hk.talrelin.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * 活动详情
 */
data class ActivitiesDetailBean(
    /**活动id*/
    @JSONField(name = "activity_id") val activityId: String?,
    /**活动名称*/
    @JSONField(name = "activity_name") val activityName: String?,
    /**副标题*/
    @JSONField(name = "activity_second_title") val activitySecondTitle: String?,
    /**可用日期时间*/
    @JSONField(name = "available_day_time") val availableDayTime: List<BuildAcChooseTimeBean>?,
    /**可用时段*/
    @JSONField(name = "available_time") val availableTime: AvailableTime?,
    /**背景颜色*/
    @JSONField(name = "background_color") val backgroundColor: String?,
    /**活动开始时间*/
    @JSONField(name = "begin_time") val beginTime: String?,
    /**create time*/
    @JSONField(name = "created_at") val createdAt: String?,
    /**活动结束时间*/
    @JSONField(name = "end_time") val endTime: String?,
    /**坊间券列表 id */
    @JSONField(name = "id") val id: String?,
    /**商户LOGO*/
    @JSONField(name = "merchant_logo_url") val merchantLogoUrl: String?,
    /**商户号*/
    @JSONField(name = "merchant_num") val merchantNum: String?,
    /**requestNo*/
    @JSONField(name = "out_request_no") val outRequestNo: String?,
    /**状态：1已激活，2已停止，3已删除*/
    @JSONField(name = "status") val status: Int?,
    /**券code id */
    @JSONField(name = "stock_id") val stockId: String?,
    /**租户号*/
    @JSONField(name = "tenant_num") val tenantNum: String?,
    /**使用门槛*/
    @JSONField(name = "transaction_amount_minimum") val transactionAmountMinimum: String?,
    /**update time*/
    @JSONField(name = "updated_at") val updatedAt: String?,
    /**券名称*/
    @JSONField(name = "coupon_name") val couponName: String?
) : Serializable {
    /**
     * Maps the nested available_time object; its begin_time and end_time keys match the outer ones
     * by name but are read only from inside that nested object.
     */
    data class AvailableTime(
        /**开始时间*/
        @JSONField(name = "begin_time") val beginTime: String?,
        /**结束时间*/
        @JSONField(name = "end_time") val endTime: String?
    ) : Serializable
}
