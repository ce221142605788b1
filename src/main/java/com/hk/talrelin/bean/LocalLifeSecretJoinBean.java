package com.hk.talrelin.bean;

/**
 * 描述: 拼场信息
 */


public class LocalLifeSecretJoinBean {

    public String timeSlot = "";// 时段
    /**
     * currentPlayers is compared against needPeoples and maxPeoples to judge whether a group can
     * run or is full.
     */
    public int currentPlayers = 0;// 当前已报人数
    public int maxPeoples = 0; // 最多能开多少人
    public int needPeoples = 0;// 最少需要多少人
    public String scheduleId = "";// 拼场 ID
}
