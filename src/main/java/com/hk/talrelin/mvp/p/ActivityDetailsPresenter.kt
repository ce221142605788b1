/*
 * Presenter for an activity-details screen, where both calls send the current id through launch
 * and report the outcome to the view.
 */
package com.hk.talrelin.mvp.p

import android.content.Context

import com.hk.talrelin.bean.PayGiftDetailsBean
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.mvp.v.IActivityDetailsView

/**
 * 活动详情 相关实现
 *
 */
class ActivityDetailsPresenter(v: IActivityDetailsView,mContext: Context) : BasePresenterKt<IActivityDetailsView>(v,mContext) {

   /**
    * Must be set before calling either method.
    */
   var id:String = ""

    /**
     * 拉取活动礼包赠送明细接口
     * json:id:String
     */
    fun payGiftDetails(){
        launch{
            result(data.payGiftDetails(id))?.let {
                // The view gets nothing when result yields null.
                v?.data(it as PayGiftDetailsBean)
            }
        }
    }

    /**
     * 停止活动接口
     * json:id:String
     */

    fun stopActivity(){
        launch{
            // Unlike let, also runs stop() even when result yields null.
            result(data.stopActivity(id)).also {
                v?.stop()
            }
        }
    }

}
