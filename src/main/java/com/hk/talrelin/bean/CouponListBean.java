/*
 * Plain public fields with no logic; the Integer and List fields stay null until something sets
 * them, so readers must allow for null.
 */
package com.hk.talrelin.bean;

import java.util.List;

/**
 * A page of coupons (CouponActivity).
 */
public class CouponListBean {
    public List<Data> data;
    public Integer total;

    public static class Data {
        public String id;
        public String title;
        public String couponType;
        public String beginTimestamp;
        public String endTimestamp;
        public Integer status;
    }
}
