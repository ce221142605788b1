/*
 * Holds payment settings: nullable business-code entries plus one static block with open status
 * and store number.
 */
package com.hk.talrelin.bean

import java.util.ArrayList

data class BroadCastPaymentBean(val busin_code: ArrayList<BusinCode>?, val static: Static?) {
    data class Static(val open_status: Boolean?, val store_num: String?)
    /**
     * Only open_status is var, so an entry's status can change after construction.
     */
    data class BusinCode(val busin_code: String?, var open_status: Boolean?, val remark: String?)
}
