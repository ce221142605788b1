package com.hk.talrelin.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A terminal category. One built from a name alone has the empty id, which stands for all.
 */
public class TerminalCategoriesBean implements Parcelable {
    public String id;
    public String name;
    public String desc;
    public String icon;

    public TerminalCategoriesBean(String name) {
        this("", name, null, null);
    }

    public TerminalCategoriesBean() {
    }

    private TerminalCategoriesBean(String id, String name, String desc, String icon) {
        this.id = id;
        this.name = name;
        this.desc = desc;
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(desc);
        dest.writeString(icon);
    }

    public static final Creator<TerminalCategoriesBean> CREATOR = new Creator<TerminalCategoriesBean>() {
        @Override
        public TerminalCategoriesBean createFromParcel(Parcel in) {
            return new TerminalCategoriesBean(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public TerminalCategoriesBean[] newArray(int size) {
            return new TerminalCategoriesBean[size];
        }
    };
}
