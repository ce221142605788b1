package com.hk.talrelin.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A terminal model with its small and large icons.
 */
public class TerminalNameBean implements Parcelable {
    public String id;
    public String name;
    public String icon_min;
    public String icon_max;

    public TerminalNameBean() {
    }

    private TerminalNameBean(String id, String name, String icon_min, String icon_max) {
        this.id = id;
        this.name = name;
        this.icon_min = icon_min;
        this.icon_max = icon_max;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon_min() {
        return icon_min;
    }

    public String getIcon_max() {
        return icon_max;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(icon_min);
        dest.writeString(icon_max);
    }

    public static final Creator<TerminalNameBean> CREATOR = new Creator<TerminalNameBean>() {
        @Override
        public TerminalNameBean createFromParcel(Parcel in) {
            return new TerminalNameBean(in.readString(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public TerminalNameBean[] newArray(int size) {
            return new TerminalNameBean[size];
        }
    };
}
