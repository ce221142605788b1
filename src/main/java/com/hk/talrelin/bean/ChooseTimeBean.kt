/*
 * Serializable weekday option with an id, a name and a selected flag that defaults to false.
 */
package com.hk.talrelin.bean

import java.io.Serializable

data class ChooseTimeBean(val week_id: String?,val week_name: String?,var selected: Boolean = false): Serializable
