/*
 * Describes the body of a request that creates a pay-gift activity. Every field is nullable and
 * defaults to null. Fastjson's JSONField names map each property to a snake_case JSON key when the
 * object is serialized or parsed.
 */
package com.hk.talrelin.bean

import com.alibaba.fastjson.annotation.JSONField

data class CreatePayGiftActivityRequest(
    @JSONField(name = "activity_name") var activityName: String? = null,

    @JSONField(name = "activity_second_title") var activitySecondTitle: String? = null,

    @JSONField(name = "available_day_time") var availableDayTime: List<AvailableDayTime>? = null,

    @JSONField(name = "available_time") var availableTime: AvailableTime? = null,

    @JSONField(name = "background_color") var backgroundColor: String? = null,

    @JSONField(name = "begin_time") var beginTime: String? = null,

    @JSONField(name = "end_time") var endTime: String? = null,

    @JSONField(name = "merchant_logo_url") var merchantLogoUrl: String? = null,

    @JSONField(name = "stock_id") var stockId: String? = null,

    @JSONField(name = "transaction_amount_minimum") var transactionAmountMinimum: String? = null,

) {
    /**
     * One entry in available_day_time with its own begin and end day time strings. The list allows
     * several such daily windows.
     */
    data class AvailableDayTime(
        @JSONField(name = "begin_day_time") var beginDayTime: String? = null,
        @JSONField(name = "end_day_time") var endDayTime: String? = null,
    )

    /**
     * Its begin_time and end_time sit under the available_time key, apart from the activity's
     * top-level begin_time and end_time.
     */
    data class AvailableTime(
        @JSONField(name = "begin_time") var beginTime: String? = null,
        @JSONField(name = "end_time") var endTime: String? = null,
    )

}
