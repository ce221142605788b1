/*
 * Represents a review, with replies nested as further EvaluationBean entries in replayList. It
 * also provides helpers that mask the reviewer's name and turn the rating into a star count.
 */
package com.hk.talrelin.bean;

import java.util.ArrayList;
import java.util.List;

public class EvaluationBean {
    public String appendStatus = "";
    public String avatar = "";
    public String createBy = "";
    public String deleted = ""; //0不删除，1删除
    public String evaluateContent = "";
    public int evaluateStatus = 0;
    public String evaluateTime = "";
    public String gmtCreate = "";
    public String gmtModified = "";
    public String groupMealId = "";
    public String id = ""; //评论id
    public String merchantId = "";
    public String merchantName = "";
    public String parentId = ""; //父评论，0为根评论
    public List<String> picList = new ArrayList<>(); //评价图片列表
    public float rating = 0f;
    public String readStatus = ""; //0 未读 1已读
    public List<EvaluationBean> replayList = new ArrayList<>();
    public String replyLevel = "";
    public String replyUserId = "";
    public String replyUserName = "";
    public String rootId = "";
    public String storeId = "";
    public String updateBy = "";
    public String uploadImages = ""; //上传图片列表，多图以;号分隔
    public String userId = "";
    public String userName = "";

    /**
     * Keeps the first character and appends three asterisks when the name is longer than one
     * character, e.g. "abc" becomes "a***". A one-character or empty name is returned unchanged.
     */
    public String getSecretUserName() {
        String name = userName;
        if (userName.length() > 1) {
            name = userName.substring(0, 1) + "***";
        }
        return name;
    }


    /**
     * Clamps rating into 0 to 5 and writes that back into the field, then rounds it to the nearest
     * half. For example, 3.7 doubles to 7.4, which rounds to 7 and halves to 3.5, giving {3, 1}:
     * three whole stars plus one half. A rating of 4.8 gives {5, 0}.
     */
    public int[] getStarInfo() {
        rating = Math.min(5f, rating);//取最小值,防止出现超过5的数目
        rating = Math.max(0f, rating); //取最大值，防止出现负数情况
        float value = Math.round(rating * 2) / 2f;
        int flag = 0;
        flag = (value - (int) value == 0.5f ? 1 : 0);

        return new int[]{(int) value, flag};
    }
}
