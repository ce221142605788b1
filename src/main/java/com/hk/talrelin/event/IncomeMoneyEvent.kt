package com.hk.talrelin.event

/**
 * 收款Event
 */
class IncomeMoneyEvent(val money: String)
