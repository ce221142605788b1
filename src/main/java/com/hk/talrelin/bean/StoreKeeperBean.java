/*
 * Holds a staff number and name, passed between screens as a Parcelable.
 */
package com.hk.talrelin.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A staff member who can keep a store; the empty number stands for none.
 */
public class StoreKeeperBean implements Parcelable {
    public String staff_num;
    public String name;

    public StoreKeeperBean() {
    }

    /**
     * Used by the Parcel creator below as well as by callers.
     */
    public StoreKeeperBean(String staff_num, String name) {
        this.staff_num = staff_num;
        this.name = name;
    }

    public String getStaff_num() {
        return staff_num;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Staff number is written before name. createFromParcel hands two readString calls to the
        // constructor, which Java evaluates left to right, so the order matches. Change both sides
        // together.
        dest.writeString(staff_num);
        dest.writeString(name);
    }

    public static final Creator<StoreKeeperBean> CREATOR = new Creator<StoreKeeperBean>() {
        @Override
        public StoreKeeperBean createFromParcel(Parcel in) {
            return new StoreKeeperBean(in.readString(), in.readString());
        }

        @Override
        public StoreKeeperBean[] newArray(int size) {
            return new StoreKeeperBean[size];
        }
    };
}
