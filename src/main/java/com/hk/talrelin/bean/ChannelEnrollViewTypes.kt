package com.hk.talrelin.bean

/**
 * View-type ids that providers return from itemViewType so the adapter can route each node to its
 * layout; every value must stay distinct.
 */
object ChannelEnrollViewTypes {
    const val TYPE_HEADER = 0
    const val TYPE_FOOTER = 1
    const val TYPE_EDIT_INFO = 2
    const val TYPE_SELECT_INFO = 3

    const val TYPE_IMAGE = 4

    const val TYPE_RATE_HEADER = 5
    const val TYPE_RATE_SELECT = 6
    const val TYPE_RATE_EDIT = 7

    const val TYPE_DATE = 8

    const val TYPE_CHECKBOX = 9
}
