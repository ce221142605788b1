package com.hk.talrelin.eventbus

/**
 * 支付Event
 */
class ModelPayEvent
