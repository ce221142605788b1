/*
 * Groups server base URLs for four environments, Dev, Pre, Release and Debug, as nested objects
 * that each expose the same ten constants: nine host URLs and a LOG_DEBUG flag. Code picks an
 * environment by naming one nested object. Every member is const val, so the chosen group and its
 * values are fixed at compile time. A new host has to be added to all four objects, or code that
 * switches from one group to another stops compiling.
 */
package com.hk.talrelin.http

object BC {

    object Dev {
        const val BASE_URL = "http://sapi.merchant-test.example"
        const val BASE_PAY_URL = "http://payapi.merchant-test.example"
        const val RECEIPT_URL = "http://dev-merchantv2api.merchant-test.example"
        const val FRANCHISEE_URL = "http://franchiseeapi.merchant-test.example"
        const val VER_PHONE = "http://i.merchant-test.example"
        const val ISV_URL = "http://tenantapi.merchant-test.example"
        const val MARKET_URL = "http://marketingapi.merchant-test.example"
        const val USER_CENTER = "http://ucapi.merchant-test.example"
        const val VIDEO_URL = "http://adminapi.merchant-test.example"
        /**
         * LOG_DEBUG is true in Dev, Pre and Debug, and false only in Release.
         */
        const val LOG_DEBUG = true
    }

    object Pre {
        const val BASE_URL = "http://sapi.merchant-pre.example"
        const val BASE_PAY_URL = "http://payapi.merchant-pre.example"
        const val RECEIPT_URL = "http://pre-merchantv2api.merchant-test.example"
        const val FRANCHISEE_URL = "http://franchiseeapi.merchant-test.example"
        const val VER_PHONE = "http://i.merchant-pre.example"
        const val ISV_URL = "http://tenantapi.merchant-pre.example"
        const val MARKET_URL = "http://marketingapi.merchant-pre.example"
        const val USER_CENTER = "http://ucapi.merchant-pre.example"
        const val VIDEO_URL = "http://adminapi.merchant-pre.example"
        const val LOG_DEBUG = true
    }

    object Release {
        /**
         * Release is the only group in which every URL uses https.
         */
        const val BASE_URL = "https://sapi.merchant-prod.example"
        const val BASE_PAY_URL = "https://payapi.merchant-prod.example"
        const val RECEIPT_URL = "https://merchantv2api.merchant-test.example"
        const val FRANCHISEE_URL = "https://franchiseeapi.merchant-prod.example"
        const val VER_PHONE = "https://i.merchant-prod.example"
        const val ISV_URL = "https://tenantapi.merchant-prod.example"
        const val MARKET_URL = "https://marketingapi.merchant-prod.example"
        const val USER_CENTER = "https://ucapi.merchant-prod.example"
        const val VIDEO_URL = "https://adminapi.merchant-prod.example"
        const val LOG_DEBUG = false
    }

    /**
     * Debug repeats Dev's hosts, except RECEIPT_URL, which is an https address without the dev-
     * prefix.
     */
    object Debug {
        const val BASE_URL = "http://sapi.merchant-test.example"
        const val BASE_PAY_URL = "http://payapi.merchant-test.example"
        const val RECEIPT_URL = "https://merchantv2api.merchant-test.example"
        const val FRANCHISEE_URL = "http://franchiseeapi.merchant-test.example"
        const val VER_PHONE = "http://i.merchant-test.example"
        const val ISV_URL = "http://tenantapi.merchant-test.example"
        const val MARKET_URL = "http://marketingapi.merchant-test.example"
        const val USER_CENTER = "http://ucapi.merchant-test.example"
        const val VIDEO_URL = "http://adminapi.merchant-test.example"
        const val LOG_DEBUG = true
    }

}
