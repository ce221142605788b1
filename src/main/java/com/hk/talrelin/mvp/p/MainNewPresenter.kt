/*
 * Reports push identifiers and caches the payment authority as soon as the presenter is built,
 * then serves the home icon and version checks on demand. The init block starts the push report
 * and the user-info request together and, once both finish, stores paymentAuthority in SPUtils.
 * loadHomeIcon reads the stored ISV_LOGO address, loads it with Glide and hands the drawable to
 * the caller's lambda. checkVersion sends a non-null version result to versionCallback, so that
 * field must be assigned first.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import android.graphics.drawable.Drawable
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.hk.talrelin.bean.NewLoginBean
import com.hk.talrelin.bean.VersionBean
import com.hk.talrelin.http.BaseResponse
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.util.SPUtils
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class MainNewPresenter(v:IBaseView?,mContext: Context?) : BasePresenterKt<IBaseView>(v,mContext){

    //上报推送信息，并保存收款权限
    init {
        launch(isShowLoading = false) {
            coroutineScope(){
                // Both requests start before either await, so they run concurrently; the push
                // result is awaited first and then discarded.
                val savePush = async { savePushInfo() }
                val user = async { userInfo() }
                (result(savePush.await()))
                val bean = (result(user.await()))
                bean?.let {
                    // A null paymentAuthority is stored as 1.
                    SPUtils.getInstance().putInt("PAYMENT_AUTHORITY",it.paymentAuthority?:1)
                }
            }

        }
    }

    //加载首页icon
    fun loadHomeIcon(load :(Drawable)->Unit){
        val target = object :CustomTarget<Drawable>(){
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                load.invoke(resource)
            }
            override fun onLoadCleared(placeholder: Drawable?) {
            }
        }
        // Throws if the presenter was built with a null context.
        Glide.with(mContext!!)
                .load(SPUtils.getInstance().getString("ISV_LOGO"))
                .into(target)
    }
    /**
     * Calling checkVersion before this is assigned throws once a result arrives.
     */
    lateinit var versionCallback:(VersionBean) -> Unit
    fun checkVersion(){
        launch {
            val versionCheck = data().versionCheck()
            (result(versionCheck))?.let {
                versionCallback.invoke(it)
            }
        }
    }
    private suspend fun savePushInfo(): BaseResponse<Any> {
        // Built from the merchant, store and staff numbers already stored in SPUtils.
        val params = mapOf("merchant_num" to SPUtils.getInstance().getString("MERCHANT_NUM"),
                "store_num" to SPUtils.getInstance().getString("STORE_NUM"),
                "staff_num" to SPUtils.getInstance().getString("STAFF_NUM"))
        return data().savePushInfo(params)

    }

    private suspend fun userInfo(): BaseResponse<NewLoginBean> {
        return data().userInfo()
    }
}
