/*
 * Drives a local-life join form: it receives a picked area as province, city, district, address,
 * latitude and longitude strings, image and video paths and their uploaded LocalLifeMedia each
 * tagged with an int type, basic merchant info as a JSONObject, chosen start and end times as
 * strings, and an argument-free signal when the application succeeds.
 */
package com.hk.talrelin.mvp.v;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.bean.LocalLifeMedia;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IJoinLocalLifeActivityView extends IBaseView {

    /**
     * 获取地址
     */
    void getAreaResult(String pro, String city, String dis, String address, String latitude, String longitude);

    /**
     * 获取图片整个路径集合
     */
    void getImageResult(int type, String path);

    /**
     * 资质图片请求成功
     */
    void uploadImgSuccess(int type, LocalLifeMedia localLifeMedia);

    /**
     * 获取视频整个路径集合
     */
    void getVideoResult(int type, String path);

    /**
     * 视频请求成功
     */
    void uploadVideoSuccess(int type, LocalLifeMedia localLifeMedia);

    /**
     * 基础资料查询成功
     */
    void basicInfoSuccess(JSONObject basicInfo);

    /**
     * 入驻申请成功
     */
    void joinLocalLifeSuccess();

    /**
     * 获取选中时间
     */
    void onClockSetStartTime(String time);

    /**
     * 获取选中时间
     */
    void onClockSetEndTime(String time);

}
