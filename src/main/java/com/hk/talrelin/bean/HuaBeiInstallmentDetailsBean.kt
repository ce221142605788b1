/*
 * Holds installment-plan data read by fastjson: who bears the commission, payment details for each
 * term, and rates for each term. Plans come in 3, 6 and 12 terms. Details keeps one object per
 * term. Rates keeps one string per term under the same keys. Every class is Serializable, so the
 * whole tree can go through Java serialization. All values are nullable strings, and callers parse
 * any numbers themselves.
 */
package com.hk.talrelin.bean

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

data class HuaBeiInstallmentDetailsBean(
    @JSONField(name = "commission_bearer")
    val commissionBearer: String?,
    @JSONField(name = "details")
    val details: Details?,
    @JSONField(name = "rates")
    val rates: Rates?
) : Serializable {
    /**
     * The three term classes have identical fields but are separate types, so code written for one
     * term type does not accept another.
     */
    data class Details(
        @JSONField(name = "term12")
        val term12: Term12?,
        @JSONField(name = "term3")
        val term3: Term3?,
        @JSONField(name = "term6")
        val term6: Term6?
    ) : Serializable {
        /**
         * Amounts and the term count stay as received strings, so any arithmetic needs a null
         * check and parsing first.
         */
        data class Term3(
            @JSONField(name = "eachCommission")
            val eachCommission: String?,
            @JSONField(name = "eachPay")
            val eachPay: String?,
            @JSONField(name = "terms")
            val terms: String?,
            @JSONField(name = "totalPay")
            val totalPay: String?
        ) : Serializable

        data class Term6(
            @JSONField(name = "eachCommission")
            val eachCommission: String?,
            @JSONField(name = "eachPay")
            val eachPay: String?,
            @JSONField(name = "terms")
            val terms: String?,
            @JSONField(name = "totalPay")
            val totalPay: String?
        ) : Serializable

        data class Term12(
            @JSONField(name = "eachCommission")
            val eachCommission: String?,
            @JSONField(name = "eachPay")
            val eachPay: String?,
            @JSONField(name = "terms")
            val terms: String?,
            @JSONField(name = "totalPay")
            val totalPay: String?
        ) : Serializable
    }

    /**
     * Its keys match those in Details, so a term's rate and its payment breakdown are read with
     * the same term key.
     */
    data class Rates(
        @JSONField(name = "term12")
        val term12: String?,
        @JSONField(name = "term3")
        val term3: String?,
        @JSONField(name = "term6")
        val term6: String?
    ) : Serializable
}
