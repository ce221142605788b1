package com.hk.talrelin.bean;

import java.util.List;

/**
 * A page of store groups (GroupManagementActivity); each group as the group query gives it.
 */
public class GroupListBean {
    public int page;
    /**
     * A primitive, so a missing total reads as 0.
     */
    public int total;
    public List<StoreGroupInfoBean> data;
}
