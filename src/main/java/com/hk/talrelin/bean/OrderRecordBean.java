/*
 * Holds one page of order records: paging figures, a filter kept as raw fastjson JSON, totals for
 * the whole selection and a list of result groups. Each result group has its own time label and
 * totals plus the order rows under it, and each order row may carry one nested refund record.
 * Nothing is computed here; every getter returns the stored value, so an unfilled object gives
 * null for strings, lists and nested objects and 0 for int fields. Money figures are all strings,
 * while ids, status codes and paging values are ints.
 */
package com.hk.talrelin.bean;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 描述:订单记录统计
 */


public class OrderRecordBean {
    /**
     * Totals over the whole selection, separate from the per-group totals inside each ResultBean;
     * null until set.
     */
    private SelectTotal select_total;

    /**
     * Paging figures are ints, so a value that was never set reads 0 and cannot be told apart from
     * a real zero.
     */
    private int total;
    private int page;
    private int size;
    /**
     * Kept as an untyped fastjson JSONObject, so its keys are read by name where it is used, with
     * no compile-time checking.
     */
    private JSONObject select;
    /**
     * setResult stores the caller's list reference, so later changes to that list show through
     * getResult.
     */
    private List<ResultBean> result;

    public SelectTotal getSelect_total() {
        return select_total;
    }

    public void setSelect_total(SelectTotal select_total) {
        this.select_total = select_total;
    }

    /**
     * Returned as stored, with no check that page lies within total divided by size.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public JSONObject getSelect() {
        return select;
    }

    public void setSelect(JSONObject select) {
        this.select = select;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * Three selection totals as strings: money, number and refund.
     */
    public static class SelectTotal {
        private String total_money;
        private String total_number;
        private String total_refund;

        public String getTotal_number() {
            return total_number;
        }

        public void setTotal_number(String total_number) {
            this.total_number = total_number;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getTotal_refund() {
            return total_refund;
        }

        public void setTotal_refund(String total_refund) {
            this.total_refund = total_refund;
        }
    }

    /**
     * One group of orders under a time label, with that group's own number, money and refund
     * totals and its order rows in data.
     */
    public static class ResultBean {

        private String time;
        private String total_number;
        private String total_money;
        private String total_refund;
        /**
         * Null until set, so a group without rows may give null or an empty list depending on what
         * was stored, and callers need to handle both.
         */
        private List<DataBean> data;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTotal_number() {
            return total_number;
        }

        public void setTotal_number(String total_number) {
            this.total_number = total_number;
        }

        public String getTotal_money() {
            return total_money;
        }

        public void setTotal_money(String total_money) {
            this.total_money = total_money;
        }

        public String getTotal_refund() {
            return total_refund;
        }

        public void setTotal_refund(String total_refund) {
            this.total_refund = total_refund;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        /**
         * One order row: number, type, pay status, display title fields, pay time and type, deal
         * amount, icon url, store name and optional refund details.
         */
        public static class DataBean {

            private String order_no;
            /**
             * type and pay_status are plain strings with no mapping to labels here, so any
             * comparison must match the exact stored text.
             */
            private String type;
            private String pay_status;
            private String title_store_name;
            private String title_time;
            private String title_money;
            private String pay_at;
            private String pay_type;
            private String deal_amount;
            private String ico_url;
            /**
             * The annotation ties this field to the JSON key store_name for fastjson, so the Java
             * name can stay camelCase while the unannotated fields are bound by their own
             * snake_case names.
             */
            @JSONField(name = "store_name")
            private String  storeName;
            /**
             * Null when no refund detail was stored; getRefund_orders returns it as is, so callers
             * must check before reading refund fields.
             */
            private RefundOrders refund_orders;
            /**
             * A refund number on the row itself, separate from the refund_no inside refund_orders;
             * this class does not link the two or keep them in step.
             */
            private String refund_no;

            public void setStoreName(String storeName) {
                this.storeName = storeName;
            }

            public String getRefund_no() {
                return refund_no;
            }

            public void setRefund_no(String refund_no) {
                this.refund_no = refund_no;
            }

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getTitle_store_name() {
                return title_store_name;
            }

            public void setTitle_store_name(String title_store_name) {
                this.title_store_name = title_store_name;
            }

            public String getTitle_time() {
                return title_time;
            }

            public void setTitle_time(String title_time) {
                this.title_time = title_time;
            }

            public String getTitle_money() {
                return title_money;
            }

            public void setTitle_money(String title_money) {
                this.title_money = title_money;
            }

            public String getPay_at() {
                return pay_at;
            }

            public void setPay_at(String pay_at) {
                this.pay_at = pay_at;
            }

            public String getOrder_no() {
                return order_no;
            }

            public void setOrder_no(String order_no) {
                this.order_no = order_no;
            }

            public String getPay_status() {
                return pay_status;
            }

            public void setPay_status(String pay_status) {
                this.pay_status = pay_status;
            }

            public String getDeal_amount() {
                return deal_amount;
            }

            public void setDeal_amount(String deal_amount) {
                this.deal_amount = deal_amount;
            }

            public String getPay_type() {
                return pay_type;
            }

            public void setPay_type(String pay_type) {
                this.pay_type = pay_type;
            }

            public String getIco_url() {
                return ico_url;
            }

            public void setIco_url(String ico_url) {
                this.ico_url = ico_url;
            }

            /**
             * Returns the value set through setStoreName or bound from the store_name key.
             */
            public String getStoreName() {
                return storeName;
            }

            public RefundOrders getRefund_orders() {
                return refund_orders;
            }

            public void setRefund_orders(RefundOrders refund_orders) {
                this.refund_orders = refund_orders;
            }

            /**
             * Details of a single refund: ids, numbers, amount, status and type codes, timestamps
             * and a failure reason. The int codes refund_status and refund_type are stored raw;
             * nothing here maps them to meanings.
             */
            public static class RefundOrders {

                /**
                 * id and order_id are ints, so they cannot hold a value beyond the int range;
                 * order_number holds the order reference as a string.
                 */
                private int id;
                private String refund_no;
                private int order_id;
                private String order_number;
                private String refund_amount;
                /**
                 * refund_at is an int while created_at, updated_at and success_time are strings,
                 * so the refund time and the other times need different handling when shown or
                 * compared.
                 */
                private int refund_at;
                /**
                 * Defaults to 0 when never set, so 0 may be a real status code or missing data.
                 */
                private int refund_status;
                private int refund_type;
                private String out_refund_no;
                private String refund_charge;
                private String remark;
                private String success_time;
                private String merchant_num;
                private String staff_num;
                private String store_num;
                private String tenant_num;
                private String created_at;
                private String updated_at;
                /**
                 * Free text, null unless set; nothing here ties it to a particular refund_status.
                 */
                private String fail_reason;

                public int getId() {
                    return id;
                }

                public void setId(int id) {
                    this.id = id;
                }

                public String getRefund_no() {
                    return refund_no;
                }

                public void setRefund_no(String refund_no) {
                    this.refund_no = refund_no;
                }

                public int getOrder_id() {
                    return order_id;
                }

                public void setOrder_id(int order_id) {
                    this.order_id = order_id;
                }

                public String getOrder_number() {
                    return order_number;
                }

                public void setOrder_number(String order_number) {
                    this.order_number = order_number;
                }

                public String getRefund_amount() {
                    return refund_amount;
                }

                public void setRefund_amount(String refund_amount) {
                    this.refund_amount = refund_amount;
                }

                public int getRefund_at() {
                    return refund_at;
                }

                public void setRefund_at(int refund_at) {
                    this.refund_at = refund_at;
                }

                public int getRefund_status() {
                    return refund_status;
                }

                public void setRefund_status(int refund_status) {
                    this.refund_status = refund_status;
                }

                public int getRefund_type() {
                    return refund_type;
                }

                public void setRefund_type(int refund_type) {
                    this.refund_type = refund_type;
                }

                public String getOut_refund_no() {
                    return out_refund_no;
                }

                public void setOut_refund_no(String out_refund_no) {
                    this.out_refund_no = out_refund_no;
                }

                public String getRefund_charge() {
                    return refund_charge;
                }

                public void setRefund_charge(String refund_charge) {
                    this.refund_charge = refund_charge;
                }

                public String getRemark() {
                    return remark;
                }

                public void setRemark(String remark) {
                    this.remark = remark;
                }

                public String getSuccess_time() {
                    return success_time;
                }

                public void setSuccess_time(String success_time) {
                    this.success_time = success_time;
                }

                public String getMerchant_num() {
                    return merchant_num;
                }

                public void setMerchant_num(String merchant_num) {
                    this.merchant_num = merchant_num;
                }

                public String getStaff_num() {
                    return staff_num;
                }

                public void setStaff_num(String staff_num) {
                    this.staff_num = staff_num;
                }

                public String getStore_num() {
                    return store_num;
                }

                public void setStore_num(String store_num) {
                    this.store_num = store_num;
                }

                public String getTenant_num() {
                    return tenant_num;
                }

                public void setTenant_num(String tenant_num) {
                    this.tenant_num = tenant_num;
                }

                public String getCreated_at() {
                    return created_at;
                }

                public void setCreated_at(String created_at) {
                    this.created_at = created_at;
                }

                public String getUpdated_at() {
                    return updated_at;
                }

                public void setUpdated_at(String updated_at) {
                    this.updated_at = updated_at;
                }

                public String getFail_reason() {
                    return fail_reason;
                }

                public void setFail_reason(String fail_reason) {
                    this.fail_reason = fail_reason;
                }
            }
        }
    }
}
