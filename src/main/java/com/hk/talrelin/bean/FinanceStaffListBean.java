/*
 * Holds a finance summary: deal, refund, commission and received totals, all as strings, plus two
 * lists. valid_data holds ValidDataBean entries and staffs holds StaffsBean per-staff rows. Every
 * field is null until assigned, so callers must handle missing totals and lists. Only StaffsBean
 * implements Parcelable, so a staff row can go into an Intent or Bundle, while the outer summary
 * and ValidDataBean are not Parcelable.
 */
package com.hk.talrelin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FinanceStaffListBean {

    /**
     * Counts and amounts are stored as strings, so any sum or comparison needs a null check and
     * parsing first.
     */
    private String valid_data_total;
    private String deal_count;
    private String refund_amount;
    private String refund_count;
    private String commission_charge;
    private String arrive_mount;
    private String deal_mount;
    private String actual_amount;
    private List<ValidDataBean> valid_data;
    private List<StaffsBean> staffs;

    public String getValid_data_total() {
        return valid_data_total;
    }

    public void setValid_data_total(String valid_data_total) {
        this.valid_data_total = valid_data_total;
    }

    public String getDeal_mount() {
        return deal_mount;
    }

    public void setDeal_mount(String deal_mount) {
        this.deal_mount = deal_mount;
    }

    public String getDeal_count() {
        return deal_count;
    }

    public void setDeal_count(String deal_count) {
        this.deal_count = deal_count;
    }

    public String getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(String refund_amount) {
        this.refund_amount = refund_amount;
    }

    public String getRefund_count() {
        return refund_count;
    }

    public void setRefund_count(String refund_count) {
        this.refund_count = refund_count;
    }

    public String getActual_amount() {
        return actual_amount;
    }

    public void setActual_amount(String actual_amount) {
        this.actual_amount = actual_amount;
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
     * Returns the stored list itself, so changes a caller makes to it are visible through this
     * bean.
     */
    public List<ValidDataBean> getValid_data() {
        return valid_data;
    }

    public void setValid_data(List<ValidDataBean> valid_data) {
        this.valid_data = valid_data;
    }

    public List<StaffsBean> getStaffs() {
        return staffs;
    }

    public void setStaffs(List<StaffsBean> staffs) {
        this.staffs = staffs;
    }

    /**
     * One named entry with a total and an arrived amount, held as an element of valid_data. It is
     * a plain holder and does not implement Parcelable.
     */
    public static class ValidDataBean {

        private String name;
        private String total;
        private String arrive_mount;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getArrive_mount() {
            return arrive_mount;
        }

        public void setArrive_mount(String arrive_mount) {
            this.arrive_mount = arrive_mount;
        }
    }

    /**
     * One staff row holding the staff name and number, a valid count, deal and actual amounts, and
     * an order value, all as strings. It is Parcelable so it can be put into an Intent or Bundle
     * on its own.
     */
    public static class StaffsBean implements Parcelable {

        private String staff;
        private String staff_num;
        private String valid_count;
        private String deal_mount;
        private String actual_amount;
        private String order;

        public String getStaff() {
            return staff;
        }

        public void setStaff(String staff) {
            this.staff = staff;
        }

        public String getStaff_num() {
            return staff_num;
        }

        public void setStaff_num(String staff_num) {
            this.staff_num = staff_num;
        }

        public String getValid_count() {
            return valid_count;
        }

        public void setValid_count(String valid_count) {
            this.valid_count = valid_count;
        }

        public String getDeal_mount() {
            return deal_mount;
        }

        public void setDeal_mount(String deal_mount) {
            this.deal_mount = deal_mount;
        }

        public String getActual_amount() {
            return actual_amount;
        }

        public void setActual_amount(String actual_amount) {
            this.actual_amount = actual_amount;
        }

        public String getOrder() {
            return order;
        }

        public void setOrder(String order) {
            this.order = order;
        }

        @Override
        public int describeContents() {
            // Returns 0 because no file descriptors are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.staff);
            dest.writeString(this.staff_num);
            dest.writeString(this.valid_count);
            dest.writeString(this.deal_mount);
            dest.writeString(this.actual_amount);
            dest.writeString(this.order);
        }

        /**
         * Needed because declaring the Parcel constructor removes the implicit default
         * constructor. All fields start null.
         */
        public StaffsBean() {
        }

        /**
         * Reads the six strings back in the order writeToParcel wrote them.
         */
        protected StaffsBean(Parcel in) {
            this.staff = in.readString();
            this.staff_num = in.readString();
            this.valid_count = in.readString();
            this.deal_mount = in.readString();
            this.actual_amount = in.readString();
            this.order = in.readString();
        }

        /**
         * Android looks up this static CREATOR to rebuild StaffsBean instances. createFromParcel
         * uses the Parcel constructor, and newArray allocates an array of the requested size.
         */
        public static final Creator<StaffsBean> CREATOR = new Creator<StaffsBean>() {
            @Override
            public StaffsBean createFromParcel(Parcel source) {
                return new StaffsBean(source);
            }

            @Override
            public StaffsBean[] newArray(int size) {
                return new StaffsBean[size];
            }
        };
    }
}
