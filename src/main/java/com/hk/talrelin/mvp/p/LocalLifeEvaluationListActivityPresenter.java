/*
 * Serves the local-life evaluation list: loading pages of evaluations, posting a reply, deleting a
 * reply, and the call110 action on an evaluation. Every request builds its parameters as strings,
 * is observed by an ObserverPro created without a Context, and registers its Disposable. The
 * widgets passed into the reply, delete and call110 methods are not touched here. They are handed
 * back to the view on success, so the view can update the exact row the user acted on.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hk.talrelin.bean.EvaluationBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.http.PageBean;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.ILocalLifeEvaluationListActivityView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class LocalLifeEvaluationListActivityPresenter extends BasePresenter<ILocalLifeEvaluationListActivityView, ModelLoader> {

    public LocalLifeEvaluationListActivityPresenter(ILocalLifeEvaluationListActivityView v, Context mContext) {
        super(v, mContext);
        m = new ModelLoader();
    }


    /**
     * current is the page number. The page size and the type and selectType values are fixed here,
     * so every page asks for 20 items with the same filters.
     */
    public void localLifeEvaluationList(int current){
        HashMap<String, String> map = new HashMap<>();
        map.put("current",current+"");
        map.put("pageSize","20");
        map.put("type","1");
        map.put("selectType","0");

        m.localLifeEvaluationList(map).subscribe(new ObserverPro<PageBean<EvaluationBean>>() {
            @Override
            public void onSuccess(PageBean<EvaluationBean> evaluationBeanPageBean) {
                v.evaluationList(evaluationBeanPageBean);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            // The failure code and message are dropped; the view only gets evaluationListFailed.
            @Override
            public void onFailed(String failedCode, String failedMsg) {
                v.evaluationListFailed();
            }
        });
    }

    /**
     * The reply text is sent as evaluateContent and passed back to the view on success, so it can
     * be shown without reloading the list. rootId, parentId and groupMealId go to the model as
     * given.
     */
    public void repeat(String rootId,String parentId,String groupMealId,String content,LinearLayout anchorView,TextView evaluation_content,TextView repeat_btn){
        HashMap<String, String> map = new HashMap<>();
        map.put("rootId",rootId);
        map.put("parentId",parentId);
        map.put("groupMealId",groupMealId);
        map.put("evaluateContent",content);
        m.evaluationRepeat(map).subscribe(new ObserverPro<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                v.evaluationRepeatSuc(content,anchorView,evaluation_content,repeat_btn);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    /**
     * Only evaluateId is sent; on success it is returned to the view together with the button.
     */
    public void call110(TextView call_btn,String evaluateId){
        HashMap<String, String> map = new HashMap<>();
        map.put("evaluateId",evaluateId);
        m.evaluationCall110(map).subscribe(new ObserverPro<Boolean>() {
            @Override
            public void onSuccess(Boolean result) {
                v.evaluationCall110Suc(call_btn,evaluateId);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    /**
     * repeatId is passed straight to the model. As with the other Boolean calls here, only success
     * matters and the returned value is not checked.
     */
    public void deleteRepeat(LinearLayout anchorView, TextView repeatBtn, String repeatId) {
        m.evaluationDeleteRpeat(repeatId).subscribe(new ObserverPro<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                v.evaluationRepeatDeleteSuc(anchorView,repeatBtn);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }
}
