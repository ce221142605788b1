/*
 * Holds a nullable list of nullable Region entries, and the list defaults to null.
 */
package com.hk.talrelin.bean

class ChannelAreaBean(
    val region: List<Region?>? = null
)
