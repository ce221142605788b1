/*
 * Presenter for picking stores to broadcast to. It searches stores by name through ModelLoader and
 * turns broadcast on or off for the chosen entries, calling the view back on each success. The
 * store search registers its subscription with addDisposable from onSubscribe.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.bean.VoiceStoreBean
import com.hk.talrelin.http.BaseBean
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BaseObserver
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IVoiceChooseStoreActivityView
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap

class VoiceChooseStoreActivityPresenter(v:IVoiceChooseStoreActivityView,mContext: Context) : BasePresenter<IVoiceChooseStoreActivityView,ModelLoader>(v,mContext){
    init {
        m=ModelLoader()
    }

    /**
     * The view gets storeName.isNotEmpty() with the list, so it can tell whether a name filter was
     * applied; for example, "abc" yields true.
     */
    fun broadCastStore(storeName:String) {
        m.broadCastStore(storeName).subscribe(object : ObserverPro<ArrayList<VoiceStoreBean>>(mContext) {
            override fun onSuccess(t: ArrayList<VoiceStoreBean>?) {
                v?.broadCastStoreSuccess(t!!,storeName.isNotEmpty())
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }


    /**
     * all and position are not part of the request; they are echoed to broadCastChooseSuccess so
     * the view knows which entry the response belongs to.
     */
    fun openBroadCast(map: HashMap<String, String>,all:Boolean,position:Int) {
        m.openBroadCast(map).subscribeWith(object : BaseObserver<BaseBean<Any>>(mContext) {
            override fun onNext(t: BaseBean<Any>) {
                v?.broadCastChooseSuccess(all,position)
            }
        })
    }
    fun closeBroadCast(map: HashMap<String, String>,all:Boolean,position:Int) {
        m.closeBroadCast(map).subscribeWith(object : BaseObserver<BaseBean<Any>>(mContext) {
            override fun onNext(t: BaseBean<Any>) {
                v?.broadCastChooseSuccess(all,position)
            }
        })
    }
}
