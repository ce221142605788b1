/*
 * Holds a store number and name, passed between screens either as a Parcelable or as a
 * Serializable.
 */
package com.hk.talrelin.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * A store to choose; the empty number stands for none.
 */
public class ChooseStoreBean implements Parcelable, Serializable {
    public String store_num;
    public String store_name;

    public ChooseStoreBean() {
    }

    /**
     * Used by the Parcel creator below as well as by callers.
     */
    public ChooseStoreBean(String store_num, String store_name) {
        this.store_num = store_num;
        this.store_name = store_name;
    }

    public String getStore_num() {
        return store_num;
    }

    public String getStore_name() {
        return store_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is number then name. createFromParcel reads in the same order, because Java
        // evaluates the constructor arguments left to right. Swapping either side swaps the
        // fields.
        dest.writeString(store_num);
        dest.writeString(store_name);
    }

    public static final Creator<ChooseStoreBean> CREATOR = new Creator<ChooseStoreBean>() {
        @Override
        public ChooseStoreBean createFromParcel(Parcel in) {
            return new ChooseStoreBean(in.readString(), in.readString());
        }

        @Override
        public ChooseStoreBean[] newArray(int size) {
            return new ChooseStoreBean[size];
        }
    };
}
