/*
 * Multi-type list entry whose itemType selects TITLE or CONTENT; date and data are both optional.
 */
package com.hk.talrelin.ui.activity

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.hk.talrelin.mvp.p.ReceiptBean

class ReceiptRvList(override val itemType:Int, val date:String? = null, val data: ReceiptBean? = null):MultiItemEntity {

    companion object{
        const val TITLE = 1
        const val CONTENT = 2
    }

}
