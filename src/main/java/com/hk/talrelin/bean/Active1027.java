/*
 * Holds one promotion activity: type and status codes, dates, skipped dates and a list of
 * ActivityPeriod installments. It turns the type and status codes into display labels. Every field
 * starts as an empty string or an empty list, so an unset field reads as empty rather than null
 * unless a setter assigns null.
 */
package com.hk.talrelin.bean;

import java.util.ArrayList;

public class Active1027 {
    public String activityId = ""; //活动ID
    public String activityType = ""; //活动类型
    public String status = "";  //活动状态
    public String createTime = ""; //创建时间
    public String startTime = ""; //活动开始时间（自然日）
    public String endTime = ""; //活动结束时间（自然日）
    /**
     * Starts as an empty list so callers can iterate it without a null check, until setSkipDates
     * replaces it.
     */
    public ArrayList<String> skipDates = new ArrayList<>(); //跳过日期
    public String activityDvcSn = ""; //活动所属设备号
    /**
     * The getter returns this list itself and the setter stores the list it is given, so changes
     * made through either are shared with the caller.
     */
    public ArrayList<ActivityPeriod> periodList = new ArrayList<>(); //分期活动列表

    /**
     * Only the two known type codes map to a label. Any other code, including the empty default,
     * yields an empty string.
     */
    public String getActivityTypeName() {
        String activityTypeName = "";
        switch (activityType) {
            case "ENJOY_FIRST_PROMO_TASK":
                activityTypeName = "先享类型活动";
                break;
            case "DEPOSIT_PROMO_TASK":
                activityTypeName = "先采后返类型活动";
                break;
        }
        return activityTypeName;
    }
    /**
     * Three status codes map to labels. Any other value, including the empty default, yields an
     * empty string, so a view showing the result may display nothing.
     */
    public String getStatusName() {
        String statusName = "";
        switch (status) {
            case "PARTICIPATED":
                statusName = "确认参加"; //已参加
                break;
            case "EFFECTED":
                statusName = "开启"; //生效中
                break;
            case "FINISHED":
                statusName = "成功"; //已完成
                break;
        }
        return statusName;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public ArrayList<String> getSkipDates() {
        return skipDates;
    }

    public void setSkipDates(ArrayList<String> skipDates) {
        this.skipDates = skipDates;
    }

    public String getActivityDvcSn() {
        return activityDvcSn;
    }

    public void setActivityDvcSn(String activityDvcSn) {
        this.activityDvcSn = activityDvcSn;
    }

    public ArrayList<ActivityPeriod> getPeriodList() {
        return periodList;
    }

    public void setPeriodList(ArrayList<ActivityPeriod> periodList) {
        this.periodList = periodList;
    }
}
