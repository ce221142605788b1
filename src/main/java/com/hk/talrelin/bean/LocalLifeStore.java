/*
 * Holds a merchant's name, numeric id and a list of script status strings, which starts empty.
 */
package com.hk.talrelin.bean;

import java.util.ArrayList;

/**
 * 描述:商家信息
 */


public class LocalLifeStore {
    public String merchantName = "";//商家的名称
    public long merchantNo = 0;//商家的ID
    public ArrayList<String> scriptStatusList = new ArrayList<>();
}
