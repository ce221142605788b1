/*
 * Holds one withdrawal record as three strings and implements Parcelable so it can be passed
 * between Android components. writeToParcel and the Parcel constructor handle the fields in one
 * shared order, and CREATOR uses that constructor to rebuild instances.
 */
package com.hk.talrelin.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WithDrawBean implements Parcelable {

    private String draw_at;
    private String draw_money;
    private String bank;

    public String getDraw_at() {
        return draw_at;
    }

    public void setDraw_at(String draw_at) {
        this.draw_at = draw_at;
    }

    public String getDraw_money() {
        return draw_money;
    }

    public void setDraw_money(String draw_money) {
        this.draw_money = draw_money;
    }

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the reads in the Parcel constructor. A mismatch would put values
        // into the wrong fields without any error.
        dest.writeString(this.draw_at);
        dest.writeString(this.draw_money);
        dest.writeString(this.bank);
    }

    public WithDrawBean() {
    }

    protected WithDrawBean(Parcel in) {
        this.draw_at = in.readString();
        this.draw_money = in.readString();
        this.bank = in.readString();
    }

    public static final Parcelable.Creator<WithDrawBean> CREATOR = new Parcelable.Creator<WithDrawBean>() {
        @Override
        public WithDrawBean createFromParcel(Parcel source) {
            return new WithDrawBean(source);
        }

        @Override
        public WithDrawBean[] newArray(int size) {
            return new WithDrawBean[size];
        }
    };
}
