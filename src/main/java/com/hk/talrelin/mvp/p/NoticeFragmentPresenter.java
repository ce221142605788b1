/*
 * Loads video categories for a merchant code and pages of videos for a filter map, and hands each
 * result to the fragment's view. videoList can run quietly: its flag decides whether ObserverPro's
 * base subscribe and failure handling run. The view is told of a failure either way.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.VideoClassifyBean;
import com.hk.talrelin.bean.VideoListBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.INoticeFragmentView;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

public class NoticeFragmentPresenter extends BasePresenter<INoticeFragmentView, ModelLoader> {

    public NoticeFragmentPresenter(INoticeFragmentView view, Context context) {
        super(view, context);
        m = new ModelLoader();
    }

    public void videoClassify(String mchCode) {
        m.videoClassify(mchCode).subscribe(new ObserverPro<List<VideoClassifyBean>>(mContext) {
            @Override
            public void onSuccess(List<VideoClassifyBean> result) {
                v.videoClassifySuccess(result);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    public void videoList(Map<String, String> map, boolean isShowDialog) {
        m.videoList(map).subscribe(new ObserverPro<VideoListBean>(mContext) {
            @Override
            public void onSuccess(VideoListBean result) {
                v.videoListSuccess(result);
            }

            @Override
            public void onFailed(String code, String message) {
                // With isShowDialog false the base failure handling is skipped, but
                // videoListFailed still runs, so the view hears of every failure whatever the
                // flag.
                if (isShowDialog) {
                    super.onFailed(code, message);
                }
                v.videoListFailed();
            }

            @Override
            public void onSubscribe(Disposable d) {
                if (isShowDialog) {
                    super.onSubscribe(d);
                }
                // addDisposable runs whether or not the flag is set, so quiet requests are still
                // registered with the presenter.
                addDisposable(d);
            }
        });
    }

}
