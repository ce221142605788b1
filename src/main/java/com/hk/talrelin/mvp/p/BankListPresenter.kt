/*
 * Loads a bank list filtered by bankName, choosing one of three endpoints according to the
 * isBankAc and subBank flags.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.hk.talrelin.bean.BankBean
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.base.data

class BankListPresenter(v: IBaseView, mContext: Context) : BasePresenterKt<IBaseView>(v,mContext) {

     var isBankAc = false
     var bankName = ""

     //子行展示
     var subBank = false

     //子渠道的ID
     var channelId = ""
     var promotionId = ""

     //获取列表接口
     fun request(callback: (List<BankBean>) -> Unit) {
          launch({
               // isBankAc takes precedence: when it is true, the promotion endpoint uses
               // promotionId and ignores channelId; otherwise subBank picks the sub-bank or the
               // bank lookup by channelId.
               val result = if (!isBankAc) {
                    if (subBank) {
                         data().subBank(channelId,bankName).result()
                    } else {
                         data().bank(channelId,bankName).result()
                    }
               } else {
                    data().bankPromotion(promotionId,bankName).result()
               }

               // A null result leaves callback uncalled.
               if (result != null) {
                    callback(result)
               }
          })
     }
}
