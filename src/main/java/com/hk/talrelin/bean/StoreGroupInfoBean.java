/*
 * Group and leader are each a code/name Item, and the whole bean travels as a Parcelable with both
 * Items nested inside it.
 */
package com.hk.talrelin.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A store group: its name and code, and its leader's name and staff number (code).
 */
public class StoreGroupInfoBean implements Parcelable {
    public Item group_name;
    public Item leader;

    public Item getGroup_name() {
        return group_name;
    }

    public Item getLeader() {
        return leader;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable stores each Item with its class name, and a null field is written as
        // null; readParcelable below then returns null for it.
        dest.writeParcelable(group_name, flags);
        dest.writeParcelable(leader, flags);
    }

    public static final Creator<StoreGroupInfoBean> CREATOR = new Creator<StoreGroupInfoBean>() {
        @Override
        public StoreGroupInfoBean createFromParcel(Parcel in) {
            StoreGroupInfoBean bean = new StoreGroupInfoBean();
            // Reads group_name before leader, matching the write order; Item's class loader lets
            // the nested class be found when the parcel is read.
            bean.group_name = in.readParcelable(Item.class.getClassLoader());
            bean.leader = in.readParcelable(Item.class.getClassLoader());
            return bean;
        }

        @Override
        public StoreGroupInfoBean[] newArray(int size) {
            return new StoreGroupInfoBean[size];
        }
    };

    /**
     * A code and name pair with only the default constructor; fields are set directly, as
     * createFromParcel does.
     */
    public static class Item implements Parcelable {
        public String code;
        public String name;

        public String getCode() {
            return code;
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
            // Code goes before name, here and in createFromParcel below.
            dest.writeString(code);
            dest.writeString(name);
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel in) {
                Item item = new Item();
                item.code = in.readString();
                item.name = in.readString();
                return item;
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }
}
