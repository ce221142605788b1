/*
 * Fetches the channel rate through the ModelLoader and forwards the ChannelRateBean to the view.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.ChannelRateBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IChannelRateActivityView;

public class ChannelRateActivityPresenter extends BasePresenter<IChannelRateActivityView, ModelLoader> {
    public ChannelRateActivityPresenter(IChannelRateActivityView v, Context mContext) {
        super(v, mContext);
        m = new ModelLoader();
    }

    public void channelRate() {
        // onSubscribe is not overridden here, so no Disposable is registered with the presenter
        // for this request.
        m.channelRate().subscribe(new ObserverPro<ChannelRateBean>(mContext) {
            @Override
            public void onSuccess(ChannelRateBean data) {
                v.channelRateSuccess(data);
            }
        });
    }
}
