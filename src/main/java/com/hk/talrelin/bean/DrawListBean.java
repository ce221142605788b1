package com.hk.talrelin.bean;

import java.util.List;

/**
 * A page of D0 withdrawals (ChannelD0Activity).
 */
public class DrawListBean {
    /**
     * A primitive, so a missing total reads as 0.
     */
    public int total;
    public List<WithDrawBean> data;
}
