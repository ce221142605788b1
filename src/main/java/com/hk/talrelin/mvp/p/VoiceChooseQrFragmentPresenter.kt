/*
 * Loads payment broadcast codes for the voice QR chooser and switches broadcasting on or off.
 * broadCastPayment uses ObserverPro and registers its disposable, while the open and close calls
 * use BaseObserver.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.bean.BusinCode
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BaseObserver
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IVoiceChooseQrFragmentView
import io.reactivex.disposables.Disposable
import java.util.HashMap

class VoiceChooseQrFragmentPresenter(v: IVoiceChooseQrFragmentView, mContext: Context) : BasePresenter<IVoiceChooseQrFragmentView, ModelLoader>(v, mContext) {

    init {
        this.m = ModelLoader()
    }

    fun broadCastPayment(map: MutableMap<String,String>){
        m.broadCastPayment(map)
            .subscribe(object : ObserverPro<List<BusinCode>>(mContext){
                override fun onSuccess(t: List<BusinCode>?) {
                    v?.broadCastPaymentSuccess(t)
                }

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    addDisposable(d)
                }

            })
    }

    /**
     * all and position are not sent; they are echoed back to the view on success so it can update
     * the row or rows it toggled.
     */
    fun openBroadCast(map: HashMap<String, String>,all:Boolean,position:Int){
        m.openBroadCast(map)
            .subscribeWith(object : BaseObserver<Any>(mContext){
                override fun onNext(t: Any) {
                    v?.broadCastChooseSuccess(all,position)
                }
            })
    }

    fun closeBroadCast(map: HashMap<String, String>,all:Boolean,position:Int){
        m.closeBroadCast(map)
            .subscribeWith(object : BaseObserver<Any>(mContext){
                override fun onNext(t: Any) {
                    // Open and close report through the same view method, so the view must track
                    // which action it requested; failures go to BaseObserver.
                    v?.broadCastChooseSuccess(all,position)
                }
            })
    }

}
