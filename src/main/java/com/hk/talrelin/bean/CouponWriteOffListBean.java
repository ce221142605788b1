/*
 * Plain public fields with no logic; data, total and every String field read null until something
 * assigns them.
 */
package com.hk.talrelin.bean;

import java.util.List;

/**
 * A page of coupon write-offs.
 */
public class CouponWriteOffListBean {
    public List<Data> data;
    public Integer total;

    public static class Data {
        public String couponTitle;
        public String consumedAt;
        public String storeName;
        public String staffName;
    }
}
