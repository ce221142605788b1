/*
 * Holds a group number and name, carried between screens as a Parcelable.
 */
package com.hk.talrelin.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A staff group; the empty number stands for none.
 */
public class StaffGroupBean implements Parcelable {
    public String group_num;
    public String group_name;

    public StaffGroupBean() {
    }

    /**
     * Used by the Parcel creator below as well as by callers.
     */
    public StaffGroupBean(String group_num, String group_name) {
        this.group_num = group_num;
        this.group_name = group_name;
    }

    public String getGroup_num() {
        return group_num;
    }

    public String getGroup_name() {
        return group_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Number is written before name. createFromParcel's two readString arguments are evaluated
        // left to right, so they come back in the same order. Reordering one side without the
        // other swaps the fields.
        dest.writeString(group_num);
        dest.writeString(group_name);
    }

    public static final Creator<StaffGroupBean> CREATOR = new Creator<StaffGroupBean>() {
        @Override
        public StaffGroupBean createFromParcel(Parcel in) {
            return new StaffGroupBean(in.readString(), in.readString());
        }

        @Override
        public StaffGroupBean[] newArray(int size) {
            return new StaffGroupBean[size];
        }
    };
}
