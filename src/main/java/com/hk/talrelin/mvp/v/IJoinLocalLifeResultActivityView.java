/*
 * One callback hands the implementer the join-application outcome as a MerchantRequest.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.MerchantRequest;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IJoinLocalLifeResultActivityView extends IBaseView {

    /**
     * 入驻结果返回
     */
    void joinHistory(MerchantRequest result);

}
