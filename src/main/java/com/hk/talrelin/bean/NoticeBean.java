/*
 * Holds a notice's five fields, all kept as Strings and carried between screens as a Parcelable.
 */
package com.hk.talrelin.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A notice; status "0" means read.
 */
public class NoticeBean implements Parcelable {
    public String notice_id;
    public String title;
    public String message;
    public String created_at;
    public String status;

    public NoticeBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(notice_id);
        dest.writeString(title);
        dest.writeString(message);
        dest.writeString(created_at);
        dest.writeString(status);
    }

    public static final Creator<NoticeBean> CREATOR = new Creator<NoticeBean>() {
        @Override
        public NoticeBean createFromParcel(Parcel in) {
            // Builds through the no-arg constructor and reads the fields back in exactly the order
            // writeToParcel wrote them. A new field must be added at the same place on both sides,
            // or every later field shifts.
            NoticeBean bean = new NoticeBean();
            bean.notice_id = in.readString();
            bean.title = in.readString();
            bean.message = in.readString();
            bean.created_at = in.readString();
            bean.status = in.readString();
            return bean;
        }

        @Override
        public NoticeBean[] newArray(int size) {
            return new NoticeBean[size];
        }
    };
}
