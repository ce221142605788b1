/*
 * Reports keyword lookups with their keyword and province, lookup failures by key, and resolved
 * province, city and district.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.mvp.base.IBaseView;

public interface ILocationView extends IBaseView {

    void getkey(String result, String keyWord, String province);

    void getkeyFailed(String key);

    void getAddress(String province, String city, String district);

}
