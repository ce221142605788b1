/*
 * Holds a staff number and name, passed between screens as a Parcelable.
 */
package com.hk.talrelin.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A staff member who can lead a group; the empty number stands for none.
 */
public class GroupLeaderListBean implements Parcelable {
    public String staff_num;
    public String name;

    public GroupLeaderListBean() {
    }

    /**
     * Used by the Parcel creator below as well as by callers.
     */
    public GroupLeaderListBean(String staff_num, String name) {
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
        // Write order is staff number then name. createFromParcel passes two readString calls as
        // constructor arguments, which Java evaluates left to right, so the orders line up. Change
        // both sides together.
        dest.writeString(staff_num);
        dest.writeString(name);
    }

    public static final Creator<GroupLeaderListBean> CREATOR = new Creator<GroupLeaderListBean>() {
        @Override
        public GroupLeaderListBean createFromParcel(Parcel in) {
            return new GroupLeaderListBean(in.readString(), in.readString());
        }

        @Override
        public GroupLeaderListBean[] newArray(int size) {
            return new GroupLeaderListBean[size];
        }
    };
}
