/*
 * Holds the integer request codes used to launch screens for a result, grouped by hundreds per
 * feature. Each value in this object is distinct, so any new code must not repeat an existing one.
 */
package com.hk.talrelin.config

/**
 * 页面响应码
 */

object ActivityRequestCode {
    const val MODIFY_INFO = 100
    const val ID_FRONT = 101
    const val ID_BACK = 102
    const val ID_HANDLE = 103
    const val BANK_FRONT = 104
    const val BANK_HANDLE = 105
    const val BANK_LICENSE = 106
    const val LICENSE = 107
    const val INDOOR = 108
    const val OUTDOOR = 109

    /**
     * MODIFY_BANK is 202 and WITHDRAW_OPERATION is 201; the numeric order does not follow the
     * declaration order.
     */
    const val MODIFY_BANK = 202
    const val WITHDRAW_OPERATION = 201

    const val SALESMAN_OPERATION = 501

    const val MODIFY_AGENT = 601

    const val SELECT_TIME = 301

    const val SELECT_BANK = 401
    const val SELECT_SUB_BANK = 402

    const val SEARCH_AREA = 801

    const val CHANNEL_ENROLL = 701
    const val CHANNEL_AUTH = 702
    const val CHANNEL_CONFIRM = 703
}
