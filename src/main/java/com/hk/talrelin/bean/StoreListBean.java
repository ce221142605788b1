/*
 * Plain public fields with no logic; each store row carries its area as a list of names and its
 * status as a code with a display name.
 */
package com.hk.talrelin.bean;

import java.util.List;

/**
 * A page of stores.
 */
public class StoreListBean {
    public int page;
    public int total;
    public List<DataBean> data;

    public static class DataBean {
        public String store_num;
        public String store_name;
        public String staff_name;
        public Area store_area;
        public Status store_status;
    }

    /**
     * Province, city and county names.
     */
    public static class Area {
        public List<String> name;
    }

    public static class Status {
        public String code;
        public String name;
    }
}
