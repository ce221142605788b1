/*
 * Holds a topic's id and name plus its sales counts; countList starts as a non-null object with
 * every count at 0, so it can be read before any data is set.
 */
package com.hk.talrelin.bean;

/**
 * 描述:密室话题信息
 */


public class LocalLifeSecretBean {

    public String id = "";
    public String topicName = "";

    public LocalLifeSecretCount countList = new LocalLifeSecretCount();

    public static class LocalLifeSecretCount {
        public int expCount = 0;//已过期的数量
        public int groupSucCount = 0;//拼场成功数量
        public int groupingCount = 0;//拼场中的数量
        public int refCount = 0;//已退款的数量
        public int soldCount = 0;//已购买的数量
        public int verCount = 0;//已核销的数量
        public String topicId = "";
    }
}
