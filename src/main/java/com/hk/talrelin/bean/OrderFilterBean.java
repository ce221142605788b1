package com.hk.talrelin.bean;

import com.chad.library.adapter.base.entity.JSectionEntity;

/**
 * A row of the order filter list: a section header (headerStr) or a filter option (t).
 */
public class OrderFilterBean extends JSectionEntity {
    private final boolean isHeader;
    public String headerStr;
    /**
     * Null on header rows.
     */
    public FilterBean t;

    public OrderFilterBean(boolean isHeader, String headerStr) {
        this.isHeader = isHeader;
        // A header row built here has t null.
        this.headerStr = headerStr;
    }

    public OrderFilterBean(FilterBean t) {
        // An option row is never a header, and its headerStr stays null.
        this.isHeader = false;
        this.t = t;
    }

    @Override
    public boolean isHeader() {
        return isHeader;
    }

    /**
     * type names the group the option belongs to ("staff", "group", "pay_type", ...).
     */
    public static class FilterBean {
        public String code;
        public String name;
        public String type;
        /**
         * Starts false.
         */
        public boolean isSelected;

        public FilterBean(String code, String name, String type) {
            this.code = code;
            this.name = name;
            this.type = type;
        }
    }
}
