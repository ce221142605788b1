/*
 * Drives the terminal-store screen: it lists terminal categories and a paged list of stores bound
 * to terminals, and it changes, unbinds, freezes, signs in or rebinds a terminal by serial number.
 * Each request calls ModelLoader, passes its Disposable to addDisposable, and hands the result to
 * ITerminalStoreActivityView. Only terminalStoreList overrides onFailed. The other requests leave
 * failures to ObserverPro, and the view gets no failure callback for them.
 */
package com.hk.talrelin.mvp.p;

import android.content.Context;

import com.hk.talrelin.bean.DeviceSignBean;
import com.hk.talrelin.bean.HomeStoreObjectListBean;
import com.hk.talrelin.bean.TerminalCategoriesBean;
import com.hk.talrelin.bean.TerminalStoreBean;
import com.hk.talrelin.http.ObserverPro;
import com.hk.talrelin.mvp.base.BasePresenter;
import com.hk.talrelin.mvp.base.ModelLoader;
import com.hk.talrelin.mvp.v.ITerminalStoreActivityView;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TerminalStoreActivityPresneter extends BasePresenter<ITerminalStoreActivityView, ModelLoader> {


    /**
     * m is set after super(v, context) and is used by every request method below.
     */
    public TerminalStoreActivityPresneter(ITerminalStoreActivityView v, Context context) {
        super(v, context);
        m = new ModelLoader();
    }

    //终端门店分类
    public void terminalCategories() {
        // The category list reaches the view exactly as the model delivers it.
        m.terminalCategories().subscribe(new ObserverPro<List<TerminalCategoriesBean>>(mContext) {
            @Override
            public void onSuccess(List<TerminalCategoriesBean> list) {
                v.terminalCategoriesSuccess(list);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    //获取商家终端绑定门店列表
    public void terminalStoreList(String classT, String keyword, int page, int pageSize, boolean isShowDialog) {
        // classT, keyword, page and pageSize go to the model unchanged, in that order.
        m.terminalStoreList(classT, keyword, page, pageSize).subscribe(new ObserverPro<List<TerminalStoreBean>>(mContext) {
            @Override
            public void onSuccess(List<TerminalStoreBean> list) {
                v.terminalStoreListSuccess(list);
            }

            @Override
            public void onSubscribe(Disposable d) {
                // With isShowDialog false, the base onSubscribe and onFailed are both skipped, yet
                // addDisposable still runs. A failing call with the flag false therefore reaches
                // only terminalStoreListFailed.
                if (isShowDialog) {
                    super.onSubscribe(d);
                }
                addDisposable(d);
            }

            @Override
            public void onFailed(String status, String message) {
                if (isShowDialog) {
                    super.onFailed(status, message);
                }
                v.terminalStoreListFailed(status, message);
            }
        });
    }

    //修改终端分类
    public void terminalUpdate(String deviceSn, String storeNum, String classT) {
        // deviceSn, storeNum and classT are passed in that order, and success carries no data to
        // the view.
        m.terminalUpdate(deviceSn, storeNum, classT).subscribe(new ObserverPro<Object>(mContext) {
            @Override
            public void onSuccess(Object o) {
                v.terminalUpdateSuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    //解绑终端
    public void systemUnBind(String deviceSn) {
        // Unbinding is keyed by deviceSn alone, and the reply is discarded.
        m.systemUnBind(deviceSn).subscribe(new ObserverPro<Object>(mContext) {
            @Override
            public void onSuccess(Object o) {
                v.systemUnBindSuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    //冻结 禁用终端
    public void terminalDuse(String deviceSn, String status, String classType) {
        // status and classType go to the model as given, because this presenter does not check
        // their values.
        m.terminalDuse(deviceSn, status, classType).subscribe(new ObserverPro<Object>(mContext) {
            @Override
            public void onSuccess(Object o) {
                v.terminalDuseSuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    //设备签到
    public void deviceSign(String sn) {
        // A new map is built on each call and holds only the device_sn entry, so no parameters
        // carry over between sign-ins.
        Map<String, String> param = new HashMap<>();
        param.put("device_sn", sn);
        m.deviceSign(param).subscribe(new ObserverPro<DeviceSignBean>(mContext) {
            @Override
            public void onSuccess(DeviceSignBean bean) {
                v.deviceSign(bean);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    //获取门店列表
    public void getStore(String sn, String storeNum) {
        // The model call takes no arguments. sn and storeNum are only captured by the callback and
        // handed back to the view together with the store list.
        m.changeStoreGet().subscribe(new ObserverPro<HomeStoreObjectListBean>(mContext) {
            @Override
            public void onSuccess(HomeStoreObjectListBean bean) {
                v.getStore(sn, storeNum, bean);
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

    //更改终端绑定门店
    public void changeBind(String sn, String storeNum) {
        // A new map holds the store_num and device_sn entries, both taken from the arguments.
        Map<String, String> param = new HashMap<>();
        param.put("store_num", storeNum);
        param.put("device_sn", sn);
        m.changeBind(param).subscribe(new ObserverPro<Object>(mContext) {
            @Override
            public void onSuccess(Object o) {
                v.changeBindSuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }
        });
    }

}
