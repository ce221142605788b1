/*
 * Holds the details of one transaction as plain fields with getters and setters, and does nothing
 * beyond storing and returning values. Amounts are kept as strings exactly as assigned. c_channel
 * is an int and is_display and refund_ok are booleans, so those three read as 0 or false until
 * set. Two static nested classes carry the sub-records: a list of RefundBean entries in refund,
 * and one RefundAuthorityBean in refund_authority. Unlike the other two beans it does not
 * implement Parcelable, so it cannot be put into a Parcel as it stands.
 */
package com.hk.talrelin.bean;

import java.util.List;

public class TransactionDetailBean {

    private String store_name;
    private String staff_name;
    private String pay_resource;
    private String order_no;
    private String pay_at;
    /**
     * This and the other amount fields are strings, so a caller must parse them before doing
     * arithmetic, and a field that was never set reads as null.
     */
    private String can_amount;
    private String deal_amount;
    private String refund_amount;
    private String remarks;
    private String mch_remarks;
    private String icon;
    private String pay_status;
    private String commission_charge;
    private String arrive_mount;
    private String discount_amount;
    private String settle_amount;
    private String coupon_code;
    /**
     * Primitive flag, false until set. Its getter is isIs_display, the bean is-prefix applied to
     * the field name as it stands.
     */
    private boolean is_display;
    private String separate_amount;
    private String trade_no;
    private String hb_fq_num;
    private String hb_fq_charge;
    /**
     * Primitive int, so an unset value reads as 0 rather than null.
     */
    private int c_channel;
    /**
     * Null until setRefund is called. Callers must handle both a null list and an empty one.
     */
    private List<RefundBean> refund;
    private boolean refund_ok;
    private String real_amount;

    private String pay_software;
    /**
     * This is an object, and its type has its own string field named refund_authority. So
     * getRefund_authority on this class returns the object, while the same getter on the nested
     * class returns a string.
     */
    private RefundAuthorityBean refund_authority;

    public int getC_channel() {
        return c_channel;
    }

    public void setC_channel(int c_channel) {
        this.c_channel = c_channel;
    }

    public String getHb_fq_charge() {
        return hb_fq_charge;
    }

    public void setHb_fq_charge(String hb_fq_charge) {
        this.hb_fq_charge = hb_fq_charge;
    }

    public String getHb_fq_num() {
        return hb_fq_num;
    }

    public void setHb_fq_num(String hb_fq_num) {
        this.hb_fq_num = hb_fq_num;
    }

    public String getSeparate_amount() {
        return separate_amount;
    }

    public void setSeparate_amount(String separate_amount) {
        this.separate_amount = separate_amount;
    }

    public boolean isIs_display() {
        return is_display;
    }

    public void setIs_display(boolean is_display) {
        this.is_display = is_display;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public String getSettle_amount() {
        return settle_amount;
    }

    public void setSettle_amount(String settle_amount) {
        this.settle_amount = settle_amount;
    }

    public String getReal_amount() {
        return real_amount;
    }

    public void setReal_amount(String real_amount) {
        this.real_amount = real_amount;
    }

    public String getDiscount_amount() {
        return discount_amount;
    }

    public void setDiscount_amount(String discount_amount) {
        this.discount_amount = discount_amount;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public void setTrade_no(String trade_no) {
        this.trade_no = trade_no;
    }

    public String getCan_amount() {
        return can_amount;
    }

    public void setCan_amount(String can_amount) {
        this.can_amount = can_amount;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getPay_at() {
        return pay_at;
    }

    public void setPay_at(String pay_at) {
        this.pay_at = pay_at;
    }

    public String getDeal_amount() {
        return deal_amount;
    }

    public void setDeal_amount(String deal_amount) {
        this.deal_amount = deal_amount;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getPay_resource() {
        return pay_resource;
    }

    public void setPay_resource(String pay_resource) {
        this.pay_resource = pay_resource;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getStaff_name() {
        return staff_name;
    }

    public void setStaff_name(String staff_name) {
        this.staff_name = staff_name;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getMch_remarks() {
        return mch_remarks;
    }

    public void setMch_remarks(String mch_remarks) {
        this.mch_remarks = mch_remarks;
    }

    public String getPay_status() {
        return pay_status;
    }

    public void setPay_status(String pay_status) {
        this.pay_status = pay_status;
    }

    public String getCommission_charge() {
        return commission_charge;
    }

    public void setCommission_charge(String commission_charge) {
        this.commission_charge = commission_charge;
    }

    public String getArrive_mount() {
        return arrive_mount;
    }

    public void setArrive_mount(String arrive_mount) {
        this.arrive_mount = arrive_mount;
    }


    /**
     * Returns the refund_ok flag as stored. Nothing in this class derives it from refund or
     * refund_amount.
     */
    public boolean isRefund_ok() {
        return refund_ok;
    }

    public void setRefund_ok(boolean refund_ok) {
        this.refund_ok = refund_ok;
    }

    public String getPay_software() {
        return pay_software;
    }

    public void setPay_software(String pay_software) {
        this.pay_software = pay_software;
    }

    public RefundAuthorityBean getRefund_authority() {
        return refund_authority;
    }

    public void setRefund_authority(RefundAuthorityBean refund_authority) {
        this.refund_authority = refund_authority;
    }

    /**
     * Returns the stored list reference itself, so changes made through it alter this bean's list.
     */
    public List<RefundBean> getRefund() {
        return refund;
    }

    /**
     * Stores the given reference without copying it, so later changes to the caller's list also
     * appear here.
     */
    public void setRefund(List<RefundBean> refund) {
        this.refund = refund;
    }

    /**
     * Static nested class, so it can be created without an instance of TransactionDetailBean. It
     * only stores its two strings.
     */
    public static class RefundAuthorityBean {
        private String refund_authority;
        private String name;

        public String getRefund_authority() {
            return refund_authority;
        }

        public void setRefund_authority(String refund_authority) {
            this.refund_authority = refund_authority;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One entry of the refund list. Money, number and status are all kept as strings, with no
     * checks on their content.
     */
    public static class RefundBean {
        private String refund_money;
        private String refund_no;
        private String refund_status;

        public String getRefund_status() {
            return refund_status;
        }

        public void setRefund_status(String refund_status) {
            this.refund_status = refund_status;
        }

        public String getRefund_money() {
            return refund_money;
        }

        public void setRefund_money(String refund_money) {
            this.refund_money = refund_money;
        }

        public String getRefund_no() {
            return refund_no;
        }

        public void setRefund_no(String refund_no) {
            this.refund_no = refund_no;
        }
    }
}
