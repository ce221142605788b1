/*
 * Presenter that runs the staff broadcast requests through a ModelLoader created at construction
 * and reports each success to the view. Every subscription goes to addDisposable, either from
 * onSubscribe or from what subscribeWith returns. The flags passed in (isSelect, all, position)
 * are never sent with a request; they are only echoed to the view callback.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.bean.BroadCastStaffBean
import com.hk.talrelin.http.BaseBean
import com.hk.talrelin.http.ObserverPro
import com.hk.talrelin.mvp.base.BaseObserver
import com.hk.talrelin.mvp.base.BasePresenter
import com.hk.talrelin.mvp.base.ModelLoader
import com.hk.talrelin.mvp.v.IVoiceChooseStaffFragmentView
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap

class VoiceChooseStaffFragmentPresenter(v:IVoiceChooseStaffFragmentView,mContext: Context) : BasePresenter<IVoiceChooseStaffFragmentView,ModelLoader>(v,mContext){
    init {
        m=ModelLoader()
    }

    /**
     * The map is sent unchanged as request parameters, and isSelect reaches broadCastStaffSuccess
     * together with the returned list.
     */
    fun broadCastStaff( map:HashMap<String,String>,isSelect :Boolean) {
        m.broadCastStaff(map).subscribe(object : ObserverPro<ArrayList<BroadCastStaffBean>>(mContext) {
            override fun onSuccess(t: ArrayList<BroadCastStaffBean>?) {
                v?.broadCastStaffSuccess(t!!,isSelect)
            }

            override fun onSubscribe(d: Disposable) {
                super.onSubscribe(d)
                addDisposable(d)
            }
        })
    }

    fun openBroadCast(map: HashMap<String,String>,all:Boolean,position:Int) {
        addDisposable(m.openBroadCast(map).subscribeWith(object : BaseObserver<BaseBean<Any>>(mContext) {
            override fun onNext(t: BaseBean<Any>) {
                v?.broadCastChooseSuccess(all,position)
            }
        }))
    }
    /**
     * Same shape as openBroadCast but for the close request; both report through
     * broadCastChooseSuccess, so the callback alone does not say which one succeeded.
     */
    fun closeBroadCast(map: HashMap<String,String>,all:Boolean,position:Int) {
        addDisposable(m.closeBroadCast(map).subscribeWith(object : BaseObserver<BaseBean<Any>>(mContext) {
            override fun onNext(t: BaseBean<Any>) {
                v?.broadCastChooseSuccess(all,position)
            }
        }))
    }
}
