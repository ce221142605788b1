/*
 * Wraps either a SelectItemBean row or a titled header row for a sectioned list adapter, depending
 * on which constructor is called.
 */
package com.hk.talrelin.bean

import com.chad.library.adapter.base.entity.SectionEntity

class SectionSelectItem : SectionEntity {

    var title: String? = ""

    /**
     * Only the item constructor sets this; reading it on a header row throws
     * UninitializedPropertyAccessException.
     */
    lateinit var t: SelectItemBean

    var header: Boolean = false

    constructor(bean: SelectItemBean) {
        t = bean
    }

    constructor(isHeader: Boolean, title: String?) {
        header = isHeader
        this.title = title
    }

    override val isHeader: Boolean
        get() = header
}
