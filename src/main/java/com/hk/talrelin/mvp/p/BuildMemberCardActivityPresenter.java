/*
 * Loads a member card's info and saves changes to it, either as plain fields or together with a
 * new cover image. The image path chains two requests: the file is uploaded first, the returned
 * URL is written into the parameter map as cover_url, and only then is the update request sent.
 * One ObserverPro receives the final result of that chain. Each request registers its Disposable
 * with the presenter.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.MemberCardInfoBean;
import com.hk.talrelin.bean.UploadImgBean;
import com.hk.talrelin.http.BaseBean;
import com.hk.talrelin.http.CodeThrowable;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IBuildMemberCardActivityView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BuildMemberCardActivityPresenter extends BasePresenter<IBuildMemberCardActivityView, ModelLoader> {
    public BuildMemberCardActivityPresenter(IBuildMemberCardActivityView v, Context mContext) {
        super(v, mContext);
        m = new ModelLoader();
    }

    public void memberCardInfo(String cardId) {
        m.memberCardInfo(cardId).subscribe(new ObserverPro<MemberCardInfoBean>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onSuccess(MemberCardInfoBean data) {
                v.memberCardInfoSuccess(data);
            }
        });
    }

    public void updateMemberCardInfo(Map<String, String> params) {
        m.updateMemberCardInfo(params).subscribe(new ObserverPro<Object>(mContext) {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void onSuccess(Object data) {
                v.updateMemberCardInfoSuccess();
            }
        });
    }

    /**
     * The caller's params map is changed in place when the upload succeeds, so it must be mutable.
     * An unmodifiable map would make put throw, which ends the chain as an error.
     */
    public void updateMemberCardInfoAndImg(Map<String, String> params, File imgFile) {
        List<File> files = new ArrayList<>();
        files.add(imgFile);
        m.uploadImg(files)
                .flatMap(new Function<BaseBean<List<UploadImgBean>>, ObservableSource<BaseBean<Object>>>() {
                    @Override
                    public ObservableSource<BaseBean<Object>> apply(BaseBean<List<UploadImgBean>> uploadImgBeanListBaseBean) throws Exception {
                        // Only the code "000000" counts as success. Any other code skips the
                        // update and emits a CodeThrowable carrying the server's code and message,
                        // which reaches the ObserverPro below as an error.
                        if (uploadImgBeanListBaseBean.getCode().equals("000000")) {
                            // Only the first upload result is used. An empty data list makes
                            // get(0) throw, and RxJava turns that exception into an error for the
                            // subscriber.
                            params.put("cover_url", uploadImgBeanListBaseBean.getData().get(0).getUrl());
                            return m.updateMemberCardInfo(params);
                        }

                        return Observable.error(new CodeThrowable(uploadImgBeanListBaseBean.getCode(), uploadImgBeanListBaseBean.getMessage()));
                    }
                })
                .subscribe(new ObserverPro<Object>(mContext) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        super.onSubscribe(d);
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(Object data) {
                        v.updateMemberCardInfoSuccess();
                    }
                });
    }
}
