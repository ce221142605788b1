/*
 * Plain public fields with no logic; balance is kept as a String while bonus is an Integer, and
 * both may be null.
 */
package com.hk.talrelin.bean;

import java.util.List;

/**
 * A page of members (MemberActivity).
 */
public class MemberListBean {
    public List<Data> data;
    public Integer total;

    public static class Data {
        public String memberNum;
        public String name;
        public String phone;
        public String balance;
        public Integer bonus;
    }
}
