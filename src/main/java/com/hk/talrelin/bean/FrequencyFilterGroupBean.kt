/*
 * A filter group option read by fastjson: group_num becomes code and group_name becomes name.
 */
package com.hk.talrelin.bean

import com.alibaba.fastjson.annotation.JSONField

data class FrequencyFilterGroupBean(
	@JSONField(name = "group_num")
	val code: String,
	@JSONField(name = "group_name")
	val name: String
)
