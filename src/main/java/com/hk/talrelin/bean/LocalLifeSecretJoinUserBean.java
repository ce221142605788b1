/*
 * Wraps the users in a group booking; groupSales starts as an empty ArrayList, so it can be
 * iterated before any data is set.
 */
package com.hk.talrelin.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:拼场明细中的用户信息
 */


public class LocalLifeSecretJoinUserBean {

    public List<SoldUser> groupSales = new ArrayList<>();//用户信息

    public static class SoldUser {
        public String mobile = "";//用户手机号
        public String nickname = "";//用户昵称
        public String saleRecordId = "";//对应交易流水号
        public int topicCount = 0;//包含多少个话题
    }
}
