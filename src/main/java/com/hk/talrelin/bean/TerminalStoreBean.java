/*
 * Holds one terminal record as string fields with plain getters and setters, and can be passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor move all
 * seventeen fields in one fixed order, and CREATOR calls that constructor to rebuild an instance.
 * showButtons combines the role from Roles with an integer stored through SPUtils to decide a
 * boolean. getUser_name replaces an empty name with placeholder text.
 */
package com.hk.talrelin.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.hk.talrelin.config.Roles;
import com.hk.talrelin.util.SPUtils;

public class TerminalStoreBean implements Parcelable {

    private String id;
    private String store_num;
    private String device_id;
    private String merchant_num;
    private String store_name;
    private String device_name;
    private String device_category;
    private String device_sn;
    private String create_at;
    private String user_num;
    private String remarks;
    private String d_use;
    private String device_category_name;
    private String user_name;
    private String bind_status;
    private String icon;
    private String sys_code;

    /**
     * Returns true only for role "5", or for role "3" when the stored TERMINAL_AUTHORITY value
     * equals 1. Roles "1" and "2" and any other role string give false, so role "3" with a stored
     * value of 0 also gives false. Roles.getRole() must not return null, because a switch on a
     * null String throws NullPointerException.
     */
    public boolean showButtons() {
        boolean isShow = false;
        switch (Roles.getRole()) {
            case "1":
            case "2":
                isShow = false;
                break;
            case "3":
                // this role needs the terminal authority switch to be on
                int authority = SPUtils.getInstance().getInt("TERMINAL_AUTHORITY");
                // Any value other than exactly 1 leaves isShow false, including whatever getInt
                // yields for a key that was never stored.
                if (authority == 1) {
                    isShow = true;
                }
                break;
            case "5":
                isShow = true;
                break;
            default:
                break;
        }
        return isShow;
    }

    public String getBind_status() {
        return bind_status;
    }

    public void setBind_status(String bind_status) {
        this.bind_status = bind_status;
    }

    public String getSys_code() {
        return sys_code;
    }

    public void setSys_code(String sys_code) {
        this.sys_code = sys_code;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStore_num() {
        return store_num;
    }

    public void setStore_num(String store_num) {
        this.store_num = store_num;
    }

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }

    public String getMerchant_num() {
        return merchant_num;
    }

    public void setMerchant_num(String merchant_num) {
        this.merchant_num = merchant_num;
    }

    public String getStore_name() {
        return store_name;
    }

    public void setStore_name(String store_name) {
        this.store_name = store_name;
    }

    public String getDevice_name() {
        return device_name;
    }

    public void setDevice_name(String device_name) {
        this.device_name = device_name;
    }

    public String getDevice_category() {
        return device_category;
    }

    public void setDevice_category(String device_category) {
        this.device_category = device_category;
    }

    public String getDevice_sn() {
        return device_sn;
    }

    public void setDevice_sn(String device_sn) {
        this.device_sn = device_sn;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getD_use() {
        return d_use;
    }

    public void setD_use(String d_use) {
        this.d_use = d_use;
    }

    public String getDevice_category_name() {
        return device_category_name;
    }

    public void setDevice_category_name(String device_category_name) {
        this.device_category_name = device_category_name;
    }

    /**
     * Returns the placeholder 无 when the stored name is null or empty. The field itself is left as
     * it was, so writeToParcel still writes the raw value, including null.
     */
    public String getUser_name() {
        return TextUtils.isEmpty(user_name) ? "无" : user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    /**
     * Leaves every field null. It is needed because declaring the Parcel constructor removes
     * Java's implicit no-argument constructor.
     */
    public TerminalStoreBean() {
    }

    @Override
    public int describeContents() {
        // No file descriptors are written into the parcel, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in a fixed sequence that the Parcel constructor must read back
        // identically. Adding or moving a field on one side only shifts every later value into the
        // wrong field. writeString accepts null, so unset fields come back as null after the round
        // trip.
        dest.writeString(this.id);
        dest.writeString(this.store_num);
        dest.writeString(this.device_id);
        dest.writeString(this.merchant_num);
        dest.writeString(this.store_name);
        dest.writeString(this.device_name);
        dest.writeString(this.device_category);
        dest.writeString(this.device_sn);
        dest.writeString(this.create_at);
        dest.writeString(this.user_num);
        dest.writeString(this.remarks);
        dest.writeString(this.d_use);
        dest.writeString(this.device_category_name);
        dest.writeString(this.user_name);
        // icon and sys_code are written after bind_status, and read back in the same order.
        dest.writeString(this.bind_status);
        dest.writeString(this.icon);
        dest.writeString(this.sys_code);
    }

    /**
     * Reads the strings in exactly the order writeToParcel wrote them. It is protected, so outside
     * code rebuilds instances from a Parcel through CREATOR.
     */
    protected TerminalStoreBean(Parcel in) {
        this.id = in.readString();
        this.store_num = in.readString();
        this.device_id = in.readString();
        this.merchant_num = in.readString();
        this.store_name = in.readString();
        this.device_name = in.readString();
        this.device_category = in.readString();
        this.device_sn = in.readString();
        this.create_at = in.readString();
        this.user_num = in.readString();
        this.remarks = in.readString();
        this.d_use = in.readString();
        this.device_category_name = in.readString();
        this.user_name = in.readString();
        this.bind_status = in.readString();
        this.icon = in.readString();
        this.sys_code = in.readString();
    }

    /**
     * Android locates this public static field by the name CREATOR when unmarshalling, so it must
     * keep that name and type.
     */
    public static final Parcelable.Creator<TerminalStoreBean> CREATOR = new Parcelable.Creator<TerminalStoreBean>() {
        @Override
        public TerminalStoreBean createFromParcel(Parcel source) {
            return new TerminalStoreBean(source);
        }

        @Override
        public TerminalStoreBean[] newArray(int size) {
            // Allocates an array of the requested length with every slot null.
            return new TerminalStoreBean[size];
        }
    };
}
