/*
 * Carries a business number, its creation time, a payment URL and a remark. All four are strings
 * that stay null until a constructor or setter assigns them.
 */
package com.hk.talrelin.bean;

public class BusinCodeBean {

    private String busin_code; //业务号
    private String create_at; //订单生成时间
    private String pay_url; //支付链接
    private String remark;


    /**
     * Leaves every field null, so callers must fill them through the setters.
     */
    public BusinCodeBean() {

    }

    /**
     * Sets all four fields in one call and stores each argument as given, including null.
     */
    public BusinCodeBean(String busin_code, String create_at, String pay_url, String remark) {
        this.busin_code = busin_code;
        this.create_at = create_at;
        this.pay_url = pay_url;
        this.remark = remark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBusin_code() {
        return busin_code;
    }

    public void setBusin_code(String busin_code) {
        this.busin_code = busin_code;
    }

    public String getCreate_at() {
        return create_at;
    }

    public void setCreate_at(String create_at) {
        this.create_at = create_at;
    }

    public String getPay_url() {
        return pay_url;
    }

    public void setPay_url(String pay_url) {
        this.pay_url = pay_url;
    }
}
