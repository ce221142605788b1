/*
 * Holds the begin and end day times of a chosen period, which fastjson maps from snake_case JSON
 * keys.
 */
package com.hk.talrelin.bean

import com.alibaba.fastjson.annotation.JSONField

import java.io.Serializable

data class BuildAcChooseTimeBean(
    @JSONField(name = "begin_day_time")
    var beginDayTime: String?,
    @JSONField(name = "end_day_time")
    var endDayTime: String?
) : Serializable {}
