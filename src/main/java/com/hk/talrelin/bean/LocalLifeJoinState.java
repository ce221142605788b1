package com.hk.talrelin.bean;

/**
 * 描述:商家入驻的状态
 */


public class LocalLifeJoinState {

    /**
     * Any value outside 0 to 3 has no meaning listed here; 0 is also the default before data
     * arrives.
     */
    public int joinStatus = 0; // 0：未申请 1：申请通过 2：拒绝通过  3：等待审核(审核中)
    public String merchantId = "";//商家的ID
    public String reviewResult = "";//本地生活审批不通过的原因
}
