/*
 * A filter store option read by fastjson: store_num becomes code and store_name becomes name.
 */
package com.hk.talrelin.bean

import com.alibaba.fastjson.annotation.JSONField

data class FrequencyFilterStoreBean(
	@JSONField(name = "store_num")
	val code: String,
	@JSONField(name = "store_name")
	val name: String
)
