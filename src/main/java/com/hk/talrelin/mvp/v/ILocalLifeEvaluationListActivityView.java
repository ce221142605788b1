/*
 * Serves a review list: pages of EvaluationBean arrive through a PageBean callback with an
 * argument-free failure path, while the reply, reply-deletion and call callbacks also carry
 * LinearLayout and TextView widgets, letting the implementer update those very views with the
 * reply text or phone number it receives.
 */
package com.hk.talrelin.mvp.v;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.hk.talrelin.bean.EvaluationBean;
import com.hk.talrelin.http.PageBean;
import com.hk.talrelin.mvp.base.IBaseView;

public interface ILocalLifeEvaluationListActivityView extends IBaseView {

    /**
     * 评价记录成功
     */
    void evaluationList(PageBean<EvaluationBean> intentionList);

    /**
     * 评价记录失败
     */
    void evaluationListFailed();

    /**
     * 评论回复成功
     */
    void evaluationRepeatSuc(String comment, LinearLayout evaluation, TextView evaluationRepeat, TextView comments);

    /**
     * 评论回复删除成功
     */
    void evaluationRepeatDeleteSuc(LinearLayout evaluation, TextView evaluationRepeat);

    /**
     * 拨打110
     */
    void evaluationCall110Suc(TextView evaluationCall110, String phone);

}
