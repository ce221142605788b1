/*
 * Loads draw info and the first page of the draw list in one chain, and loads further pages on
 * their own. In drawInfo the info request must succeed before the list request is made. Its JSON
 * data goes to the view from inside flatMap, and the list result then arrives through ObserverPro.
 * Neither method registers a Disposable with the presenter.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.bean.DrawListBean;
import com.hk.talrelin.http.BaseBean;
import com.hk.talrelin.http.CodeThrowable;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IChannelD0ActivityView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public class ChannelD0ActivityPresenter extends BasePresenter<IChannelD0ActivityView, ModelLoader> {
    public ChannelD0ActivityPresenter(IChannelD0ActivityView v, Context mContext) {
        super(v, mContext);
        m = new ModelLoader();
    }

    public void drawInfo(final int page, final int pageNum) {
        m.drawInfo().flatMap(new Function<BaseBean<JSONObject>, ObservableSource<BaseBean<DrawListBean>>>() {
            @Override
            public ObservableSource<BaseBean<DrawListBean>> apply(BaseBean<JSONObject> t) throws Exception {
                // With a code other than "000000", the view gets no drawInfoSuccess and drawList
                // is never requested. The CodeThrowable goes to ObserverPro's failure path
                // instead.
                if (t.getCode().equals("000000")) {
                    v.drawInfoSuccess(t.getData());
                    return m.drawList(page, pageNum);
                }

                return Observable.error(new CodeThrowable(t.getCode(), t.getMessage()));
            }
        }).subscribe(new ObserverPro<DrawListBean>(mContext) {
            @Override
            public void onSuccess(DrawListBean data) {
                v.drawListSuccess(data);
            }
        });
    }

    public void loadMoreList(final int page, final int pageNum) {
        // This observer is built without a Context, and onFailed is overridden without calling
        // super, so a failed page is reported only through loadMoreListFailed.
        m.drawList(page, pageNum).subscribe(new ObserverPro<DrawListBean>() {
            @Override
            public void onSuccess(DrawListBean data) {
                v.drawListSuccess(data);
            }

            @Override
            public void onFailed(String errCode, String errMsg) {
                v.loadMoreListFailed(errCode, errMsg);
            }
        });
    }
}
