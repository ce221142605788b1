package com.hk.talrelin.bean;

/**
 * Channel fee rates (ChannelRateActivity). No screen in the tree reads its fields yet.
 */
public class ChannelRateBean {
}
