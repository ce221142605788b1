/*
 * Describes one installment of an activity: its number, date range, target amount, status and
 * fulfilment codes, and target and reference trade days and counts. It maps the status codes to
 * display labels and the sub-activity status to a color resource. It implements Parcelable so
 * instances can travel between Android components in an Intent or Bundle. writeToParcel and the
 * Parcel constructor must keep the same field order.
 */
package com.hk.talrelin.bean;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.hk.talrelin.R;

public class ActivityPeriod implements Parcelable {

    public String subActivityId = ""; //分期ID
    public int periodNo = 0; //第几期
    public String startTime = ""; //分期开始时间（自然日）
    public String endTime = ""; //分期结束时间（自然日）
    /**
     * Held as a string, so a caller that compares or adds it must parse it first.
     */
    public String fulfillAmount = ""; //分期达标金额
    public String subActivityStatus = ""; //分期状态
    public String fulfillStatus = ""; //履约状态
    /**
     * The target values and the refer values beside them are stored separately, and this class
     * never compares or combines them.
     */
    public int targetTradeDays = 0; //当前分期目标有效交易天数
    public int targetTradeCount = 0; //当前分期目标有效交易笔数
    public int referTradeDays = 0; //当前分期可参考有效交易天数
    public int referTradeCount = 0; //当前分期可参考有效交易次数



    /**
     * Maps the five known sub-activity codes to labels and returns an empty string for any other
     * code. By contrast, getSubActivityStatusColor falls back to the default text color.
     */
    public String getSubActivityStatusName() {
        String statusName = "";
        switch (subActivityStatus) {
            case "INIT":
                statusName = "待开启"; //初始化
                break;
            case "IN_PROGRESS":
                statusName = "进行中"; //进行中
                break;
            case "FAIL":
                statusName = "失败"; //失败
                break;
            case "SUCCESS":
                statusName = "成功"; //成功
                break;
            case "CANCEL":
                statusName = "取消"; //取消
                break;

        }
        return statusName;
    }

    /**
     * Only FAIL and SUCCESS get their own color resources. INIT, IN_PROGRESS, CANCEL and any
     * unknown code all resolve to text_color_def. The context supplies the resources, so it must
     * not be null.
     */
    public int getSubActivityStatusColor(Context context) {
        int statusColor = 0;
        switch (subActivityStatus) {
            case "INIT":
                statusColor = context.getResources().getColor(R.color.text_color_def);
                break;
            case "IN_PROGRESS":
                statusColor =  context.getResources().getColor(R.color.text_color_def);
                break;
            case "FAIL":
                statusColor =  context.getResources().getColor(R.color.color_red);
                break;
            case "SUCCESS":
                statusColor =  context.getResources().getColor(R.color.color_green);
                break;
            case "CANCEL":
                statusColor = context.getResources().getColor(R.color.text_color_def);
                break;
            default:
                statusColor = context.getResources().getColor(R.color.text_color_def);
        }
        return statusColor;
    }

    public String getSubActivityId() {
        return subActivityId;
    }

    public void setSubActivityId(String subActivityId) {
        this.subActivityId = subActivityId;
    }

    public int getPeriodNo() {
        return periodNo;
    }

    public void setPeriodNo(int periodNo) {
        this.periodNo = periodNo;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getFulfillAmount() {
        return fulfillAmount;
    }

    public void setFulfillAmount(String fulfillAmount) {
        this.fulfillAmount = fulfillAmount;
    }

    public String getSubActivityStatus() {
        return subActivityStatus;
    }

    public void setSubActivityStatus(String subActivityStatus) {
        this.subActivityStatus = subActivityStatus;
    }

    public String getFulfillStatus() {
        return fulfillStatus;
    }
    /**
     * Maps WAITING, CANCEL and FULFILLED to labels and returns an empty string for anything else.
     * It reads fulfillStatus, not subActivityStatus, even though both use a CANCEL code.
     */
    public String getGetFulfillStatusName() {
        String getFulfillStatusName = "";
        switch (fulfillStatus) {
            case "WAITING":
                getFulfillStatusName = "待履约"; //待履约
                break;
            case "CANCEL":
                getFulfillStatusName = "已撤销"; //已撤销
                break;
            case "FULFILLED":
                getFulfillStatusName = "已履约"; //已履约
                break;
        }
        return getFulfillStatusName;
    }

    public void setFulfillStatus(String fulfillStatus) {
        this.fulfillStatus = fulfillStatus;
    }

    public int getTargetTradeDays() {
        return targetTradeDays;
    }

    public void setTargetTradeDays(int targetTradeDays) {
        this.targetTradeDays = targetTradeDays;
    }

    public int getTargetTradeCount() {
        return targetTradeCount;
    }

    public void setTargetTradeCount(int targetTradeCount) {
        this.targetTradeCount = targetTradeCount;
    }

    public int getReferTradeDays() {
        return referTradeDays;
    }

    public void setReferTradeDays(int referTradeDays) {
        this.referTradeDays = referTradeDays;
    }

    public int getReferTradeCount() {
        return referTradeCount;
    }

    public void setReferTradeCount(int referTradeCount) {
        this.referTradeCount = referTradeCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.subActivityId);
        dest.writeInt(this.periodNo);
        dest.writeString(this.startTime);
        dest.writeString(this.endTime);
        dest.writeString(this.fulfillAmount);
        dest.writeString(this.subActivityStatus);
        dest.writeString(this.fulfillStatus);
        dest.writeInt(this.targetTradeDays);
        dest.writeInt(this.targetTradeCount);
        dest.writeInt(this.referTradeDays);
        dest.writeInt(this.referTradeCount);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit default constructor. A
     * new instance keeps the empty-string and zero defaults.
     */
    public ActivityPeriod() {
    }

    /**
     * Reads the values in the same order writeToParcel wrote them. It is protected, so outside
     * code rebuilds instances through CREATOR.
     */
    protected ActivityPeriod(Parcel in) {
        this.subActivityId = in.readString();
        this.periodNo = in.readInt();
        this.startTime = in.readString();
        this.endTime = in.readString();
        this.fulfillAmount = in.readString();
        this.subActivityStatus = in.readString();
        this.fulfillStatus = in.readString();
        this.targetTradeDays = in.readInt();
        this.targetTradeCount = in.readInt();
        this.referTradeDays = in.readInt();
        this.referTradeCount = in.readInt();
    }

    /**
     * Android looks up this static CREATOR to rebuild instances from a parcel. createFromParcel
     * delegates to the Parcel constructor, and newArray allocates an empty array of the requested
     * size.
     */
    public static final Parcelable.Creator<ActivityPeriod> CREATOR = new Parcelable.Creator<ActivityPeriod>() {
        @Override
        public ActivityPeriod createFromParcel(Parcel source) {
            return new ActivityPeriod(source);
        }

        @Override
        public ActivityPeriod[] newArray(int size) {
            return new ActivityPeriod[size];
        }
    };
}
