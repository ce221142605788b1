/*
 * Presenter that creates or edits a store and can upload new photos first. When files are given,
 * flatMap chains the upload and the save. The upload's response code is checked, its returned URLs
 * are collected, and they become the picture list of the save request, so the save starts only
 * after a successful upload. Without files the save is sent directly. On success both paths notify
 * the view without data, and both register their subscription with the base presenter.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.UploadImgBean;
import com.hk.talrelin.http.BaseBean;
import com.hk.talrelin.http.CodeThrowable;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IAddStoreActivityView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddStoreActivityPresenter extends BasePresenter<IAddStoreActivityView, ModelLoader>{

    public AddStoreActivityPresenter(IAddStoreActivityView v, Context context) {
        super(v, context);
        this.m = new ModelLoader();
    }

    public void storeAdd(Map<String, String> map, List<String> store_area, List<File> fileList){
        if (fileList.size() > 0){
            // flatMap keeps upload and save in one subscription, so disposing it cancels whichever
            // step is running, and one ObserverPro receives errors from either step.
            m.uploadImg(fileList).flatMap(new Function<BaseBean<List<UploadImgBean>>, ObservableSource<BaseBean<Object>>>() {
                @Override
                public ObservableSource<BaseBean<Object>> apply(BaseBean<List<UploadImgBean>> baseBean) throws Exception {
                    List<String> list = new ArrayList<>();
                    // Only the code "000000" counts as success. Any other code becomes a
                    // CodeThrowable error carrying the server's code and message, and the save
                    // request is never sent.
                    if (baseBean.getCode().equals("000000")){
                        // URLs keep the order of the returned beans; for example, three uploaded
                        // photos give a three-entry list for the save.
                        for (UploadImgBean bean : baseBean.getData()){
                            list.add(bean.getUrl());
                        }
                        return m.storeAdd(map, store_area, list);
                    }else {
                        return Observable.error(new CodeThrowable(baseBean.getCode(),baseBean.getMessage()));
                    }
                }
            }).subscribe(new ObserverPro<Object>(mContext) {
                @Override
                public void onSuccess(Object o) {
                    v.storeAddSuccess();
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addDisposable(d);
                }
            });
        }else {
            // With no files the save gets an empty picture list, not null.
            m.storeAdd(map, store_area, new ArrayList<>()).subscribe(new ObserverPro<Object>(mContext) {
                @Override
                public void onSuccess(Object o) {
                    v.storeAddSuccess();
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addDisposable(d);
                }
            });
        }

    }

    /**
     * pic holds the picture URLs to save; newly uploaded URLs are appended to it, so the caller's
     * list is modified.
     */
    public void storeEdit(Map<String, String> map, List<String> store_area, List<File> fileList, final List<String> pic){
        if (fileList.size() > 0){
            m.uploadImg(fileList).flatMap(new Function<BaseBean<List<UploadImgBean>>, ObservableSource<BaseBean<Object>>>() {
                @Override
                public ObservableSource<BaseBean<Object>> apply(BaseBean<List<UploadImgBean>> baseBean) throws Exception {
                    if (baseBean.getCode().equals("000000")){
                        for (UploadImgBean bean : baseBean.getData()){
                            // After a successful upload, pic holds the caller's URLs followed by
                            // the new ones; for example, two kept pictures and one upload give
                            // three entries.
                            pic.add(bean.getUrl());
                        }
                        return m.storeEdit(map, store_area, pic);
                    }else {
                        return Observable.error(new CodeThrowable(baseBean.getCode(),baseBean.getMessage()));
                    }
                }
            }).subscribe(new ObserverPro<Object>(mContext) {
                @Override
                public void onSuccess(Object o) {
                    v.storeEditSuccess();
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addDisposable(d);
                }
            });
        }else {
            // Without new files, pic is sent exactly as the caller built it.
            m.storeEdit(map, store_area, pic).subscribe(new ObserverPro<Object>(mContext) {
                @Override
                public void onSuccess(Object o) {
                    v.storeEditSuccess();
                }

                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addDisposable(d);
                }
            });
        }

    }

}
