/*
 * Mutable form state for a merchant application, filled through setters. Every String field starts
 * as an empty string and each list starts empty, except time, which starts with two empty slots.
 * So getters return non-null values unless a setter stores null. Getters hand back the live lists
 * rather than copies, so callers can add attachments or edit times in place.
 */
package com.hk.talrelin.bean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 商家入驻申请
 */
public class MerchantRequest {
    /**
     * Starts as a growable list with two empty entries, so setTime(int, String) can set index 0 or
     * 1 without padding.
     */
    private List<String> time = new ArrayList<>(Arrays.asList("", ""));
    private String perCapitaExpense = "";
    private String merchantLabels = "";
    private String detailAddress = "";
    private String merchantName = "";
    private String contactName = "";
    private String contactPhone = "";
    private String story = "";
    private String brandLogo = "";
    /**
     * Each Attachment holds one URL; the picture and video lists start empty and grow by adding to
     * the list from the getter or by replacing it with a setter.
     */
    private List<Attachment> attachmentPicture = new ArrayList<>();
    private String videoCover = "";
    private List<Attachment> attachmentVideo = new ArrayList<>();
    private String provinceId = "";
    private String provinceName = "";
    private String cityId = "";
    private String cityName = "";
    private String countyId = "";
    private String countyName = "";
    /**
     * Both coordinates are 0.0 until set.
     */
    private double longitude;
    private double latitude;

    public List<String> getTime() {
        return time;
    }

    /**
     * Replaces the list outright and keeps the caller's instance. setTime(int, String) writes into
     * it, so the list must allow set, and also add whenever a higher index needs padding. A null
     * list makes that call throw.
     */
    public void setTime(List<String> time) {
        this.time = time;
    }

    public String getPerCapitaExpense() {
        return perCapitaExpense;
    }

    public void setPerCapitaExpense(String perCapitaExpense) {
        this.perCapitaExpense = perCapitaExpense;
    }

    public String getMerchantLabels() {
        return merchantLabels;
    }

    public void setMerchantLabels(String merchantLabels) {
        this.merchantLabels = merchantLabels;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }

    public String getMerchantName() {
        return merchantName;
    }

    public void setMerchantName(String merchantName) {
        this.merchantName = merchantName;
    }

    public String getContactName() {
        return contactName;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public String getStory() {
        return story;
    }

    public void setStory(String story) {
        this.story = story;
    }

    public String getBrandLogo() {
        return brandLogo;
    }

    public void setBrandLogo(String brandLogo) {
        this.brandLogo = brandLogo;
    }

    public List<Attachment> getAttachmentPicture() {
        return attachmentPicture;
    }

    public void setAttachmentPicture(List<Attachment> attachmentPicture) {
        this.attachmentPicture = attachmentPicture;
    }

    public String getVideoCover() {
        return videoCover;
    }

    public void setVideoCover(String videoCover) {
        this.videoCover = videoCover;
    }

    public List<Attachment> getAttachmentVideo() {
        return attachmentVideo;
    }

    public void setAttachmentVideo(List<Attachment> attachmentVideo) {
        this.attachmentVideo = attachmentVideo;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCountyId() {
        return countyId;
    }

    public void setCountyId(String countyId) {
        this.countyId = countyId;
    }

    public String getCountyName() {
        return countyName;
    }

    public void setCountyName(String countyName) {
        this.countyName = countyName;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    /**
     * index 0 is the opening time, 1 the closing time.
     */
    public void setTime(int index, String value) {
        while (time.size() <= index) time.add("");
        // By this point the list is padded with empty strings up to index. On ["09:00", "22:00"],
        // setTime(3, "x") adds "" twice and gives ["09:00", "22:00", "", "x"]. A negative index
        // makes set throw.
        time.set(index, value);
    }

    /**
     * URL wrapper with a no-arg constructor and setter as well as a one-argument constructor;
     * nothing checks the URL.
     */
    public static class Attachment {
        private String attachUrl;

        public Attachment() {
        }

        public Attachment(String attachUrl) {
            this.attachUrl = attachUrl;
        }

        public String getAttachUrl() {
            return attachUrl;
        }

        public void setAttachUrl(String attachUrl) {
            this.attachUrl = attachUrl;
        }
    }
}
