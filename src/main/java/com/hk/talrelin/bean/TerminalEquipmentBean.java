package com.hk.talrelin.bean;

/**
 * Stores with their number of terminals.
 */
public class TerminalEquipmentBean {
    public static class DataBean {
        public String store_num;
        public String store_name;
        public String sum;
    }
}
