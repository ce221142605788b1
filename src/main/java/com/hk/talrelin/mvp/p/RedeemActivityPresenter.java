/*
 * Handles local-life redemption: it submits a code, looks up the details for a code, pages through
 * redemption history, and reverses a past redemption of one of four kinds. Every request uses a
 * context-bound ObserverPro and runs the base onSubscribe before addDisposable. Failures are left
 * to ObserverPro, so only success callbacks reach the view.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.LocalLifeRedeem;
import com.hk.talrelin.bean.LocalLifeRedeemHistory;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.http.PageBean;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.IRedeemActivityView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class RedeemActivityPresenter extends BasePresenter<IRedeemActivityView, ModelLoader> {

    public RedeemActivityPresenter(IRedeemActivityView view, Context context) {
        super(view, context);
        m = new ModelLoader();
    }


    /**
     * Builds the request body by hand: checkApp is always the fixed string "3" and checkCode is
     * the given code. The Boolean from the server goes to the view unchanged.
     */
    public void submitRedeemLocalLife(String code) {
        HashMap<String, String> map = new HashMap<>();
        map.put("checkApp", "3");
        map.put("checkCode", code);
        m.submitRedeemLocalLife(map).subscribe(new ObserverPro<Boolean>(mContext) {
            @Override
            public void onSuccess(Boolean aBoolean) {
                v.redeem(aBoolean);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    /**
     * The code is captured and returned with the detail, so the view can match the response to the
     * code that was checked.
     */
    public void getRedeemLocalLifeDetail(String code) {
        m.checkRedeemLocalLifeDetail(code).subscribe(new ObserverPro<LocalLifeRedeem>(mContext) {
            @Override
            public void onSuccess(LocalLifeRedeem localLifeRedeem) {
                v.checkRedeemDetail(code, localLifeRedeem);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }


    /**
     * The page number is passed straight to the model, and the view receives the whole PageBean
     * rather than only its rows.
     */
    public void getRedeemLocalLifeRecords(int page) {
        m.historyLocalLifeRedeemList(page).subscribe(new ObserverPro<PageBean<LocalLifeRedeemHistory>>(mContext) {
            @Override
            public void onSuccess(PageBean<LocalLifeRedeemHistory> bean) {
                v.redeemList(bean);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    /**
     * All four reversal methods end in backRedeemSuc with no argument. The view therefore gets the
     * same callback whatever the kind, and the response value is ignored.
     */
    public void backRedeemSecret(String id) {
        m.backRedeemSecret(id).subscribe(new ObserverPro<Boolean>(mContext) {
            @Override
            public void onSuccess(Boolean bean) {
                v.backRedeemSuc();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    public void backRedeemGroupMeal(String id) {
        // The group meal reversal sends the id under the key recordId. backRedeemTicket sends it
        // under the key id, while the secret and times reversals pass the id to the model
        // directly.
        HashMap<String, String> map = new HashMap<>();
        map.put("recordId", id);
        m.backRedeemGroupMeal(map).subscribe(new ObserverPro<Boolean>(mContext) {
            @Override
            public void onSuccess(Boolean bean) {
                v.backRedeemSuc();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    public void backRedeemTicket(String id) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id);
        // The ticket response is typed as Object, and its content is not read.
        m.backRedeemTicket(map).subscribe(new ObserverPro<Object>(mContext) {
            @Override
            public void onSuccess(Object bean) {
                v.backRedeemSuc();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    public void backRedeemTimes(String id) {
        m.backRedeemTimes(id).subscribe(new ObserverPro<Boolean>(mContext) {
            @Override
            public void onSuccess(Boolean bean) {
                v.backRedeemSuc();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }
}
