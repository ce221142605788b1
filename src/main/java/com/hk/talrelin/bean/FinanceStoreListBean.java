/*
 * Holds one finance summary: overall figures kept as strings, a list of per-order-type valid-data
 * rows and a list of per-store rows. Every field starts as null and is filled only through its
 * setter, so a getter on an unfilled object returns null, including both lists. Only the nested
 * store row can be flattened into an Android Parcel and rebuilt from it; the outer object and the
 * valid-data rows cannot.
 */
package com.hk.talrelin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class FinanceStoreListBean {
    /**
     * All amounts and counts are strings, so callers must parse them before doing arithmetic or
     * comparison; null or non-numeric text is passed through untouched.
     */
    private String valid_data_total;
    private String arrive_mount;
    private String deal_mount;
    private String deal_count;
    private String refund_amount;
    private String refund_count;
    private String actual_amount;
    private String commission_charge;
    /**
     * Both list setters keep the caller's list reference rather than a copy, so later changes to
     * that list show through these getters.
     */
    private List<ValidDataBean> valid_data;
    private List<StoresBean> stores;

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

    public List<ValidDataBean> getValid_data() {
        return valid_data;
    }

    public void setValid_data(List<ValidDataBean> valid_data) {
        this.valid_data = valid_data;
    }

    public List<StoresBean> getStores() {
        return stores;
    }

    public void setStores(List<StoresBean> stores) {
        this.stores = stores;
    }

    /**
     * One row per order type with a description, a valid order count and an amount received, all
     * strings as given; unlike StoresBean it has no Parcel support.
     */
    public static class ValidDataBean {
        private String name;//订单类型描述
        private String total;//有效订单数量
        private String arrive_mount;//实收金额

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
     * Per-store row that can cross a Parcel; writeToParcel and the Parcel constructor must handle
     * the same six fields in the same order, because a Parcel reads values back by position, not
     * by name.
     */
    public static class StoresBean implements Parcelable {
        private String store;
        private String store_num;
        private String valid_count;
        private String deal_mount;
        private String actual_amount;
        private String order;

        public String getStore() {
            return store;
        }

        public void setStore(String store) {
            this.store = store;
        }

        public String getStore_num() {
            return store_num;
        }

        public void setStore_num(String store_num) {
            this.store_num = store_num;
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

        /**
         * Returns 0 because no field holds a file descriptor or other special object.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // Write order is store, store_num, valid_count, deal_mount, actual_amount, order; a
            // new field must go in at the same position in the Parcel constructor, or every later
            // field is read into the wrong slot.
            parcel.writeString(this.store);
            parcel.writeString(this.store_num);
            parcel.writeString(this.valid_count);
            parcel.writeString(this.deal_mount);
            parcel.writeString(this.actual_amount);
            parcel.writeString(this.order);
        }

        /**
         * Allows rows to be built empty and filled through the setters, alongside the Parcel
         * constructor.
         */
        public StoresBean() {

        }

        /**
         * Reads the six strings back in exactly the order writeToParcel wrote them; writeString
         * and readString both carry null, so null fields stay null.
         */
        protected StoresBean(Parcel in) {
            this.store = in.readString();
            this.store_num = in.readString();
            this.valid_count = in.readString();
            this.deal_mount = in.readString();
            this.actual_amount = in.readString();
            this.order = in.readString();
        }

        /**
         * The Parcel framework uses this CREATOR to rebuild StoresBean instances; newArray only
         * allocates an array of nulls of the requested size.
         */
        public static final Creator<StoresBean> CREATOR = new Creator<StoresBean>() {
            @Override
            public StoresBean createFromParcel(Parcel source) {
                return new StoresBean(source);
            }

            @Override
            public StoresBean[] newArray(int size) {
                return new StoresBean[size];
            }
        };
    }
}
