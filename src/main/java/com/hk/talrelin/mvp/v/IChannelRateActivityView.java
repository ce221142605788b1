/*
 * One callback hands the implementer the queried channel rates as a ChannelRateBean.
 */
package com.hk.talrelin.mvp.v;

import com.hk.talrelin.bean.ChannelRateBean;
import com.hk.talrelin.mvp.base.IBaseView;

public interface IChannelRateActivityView extends IBaseView {
    /**
     * 查询通道费率成功
     */
    void channelRateSuccess(ChannelRateBean channelRateBean);
}
