/*
 * One page of customers with its page number, size and total count.
 */
package com.hk.talrelin.bean

data class CustomerListBean(
    val list: List<CustomerBean>,
    val page: Int,
    val size: Int,
    val total: Int
)
