package com.hk.talrelin.bean;

/**
 * A page of finance orders. No screen in the tree reads its fields yet.
 */
public class FinanceOrderListBean {
}
