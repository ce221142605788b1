/*
 * Drives the home screen by fetching today's figures, notice counts, work status, paged orders,
 * stores and banners, and handing each result to a lambda field the view must assign first; an
 * unset lambda throws when its call finishes. refresh runs these calls concurrently, while
 * nextPage, onWork, getStoreList_2, miniMall and changePwd each launch a single call. The storeNum
 * filter and the page counter are shared across today, orderList, refresh and nextPage.
 */
package com.hk.talrelin.mvp.p

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.hk.talrelin.bean.BannerBeanNew
import com.hk.talrelin.bean.HomeOrderBean
import com.hk.talrelin.bean.HomeStoreBean
import com.hk.talrelin.bean.NoticeNumBean
import com.hk.talrelin.bean.TodayDataBean
import com.hk.talrelin.config.AppKeys
import com.hk.talrelin.config.Roles
import com.hk.talrelin.http.result
import com.hk.talrelin.mvp.base.BasePresenterKt
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.base.data
import com.hk.talrelin.util.SPUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class HomeNewPresenter(v: IBaseView, mContext: Context) : BasePresenterKt<IBaseView>(v, mContext) {

    /**
     * Store filter sent to today and orderList; empty by default.
     */
    var storeNum = ""

    /**
     * Number of the last order page requested; orderList pre-increments it, so 0 means the next
     * request asks for page 1.
     */
    private var page = 0
    private var pageSize = 20

    /**
     * 门店数据
     */
    lateinit var storeCallback: () -> Unit
    /**
     * Filled by storeList and read by the view after storeCallback fires.
     */
    var storeList: List<HomeStoreBean>? = null


    /**
     * 下班成功回调
     */
    lateinit var onWorkCallback: () -> Unit

    fun refresh() {
        // Resets paging so the concurrent orderList below asks for page 1.
        page = 0
        launch({
            // If any child fails, coroutineScope cancels its siblings and the error block runs
            // once.
            coroutineScope {
                async { today() }
                async { noticeNum() }
                async { workStatus() }
                async { orderList() }
                // Roles "1" and "2" skip the store list, and only role "5" loads banners.
                if (Roles.role != "2"&&Roles.role != "1") {
                    async { storeList() }
                }
                if(Roles.role == "5"){
                    async { bannerData() }
                }
            }
        }, {
            pageError()
            ToastUtils.showShort(it.errorMessage)
        }, showDiaog = false)

    }

    /**
     * 门店列表
     */
    suspend fun storeList() {
        storeList = result(data.homeStoreList(""))
    }

    /**
     * 轮播
     */
    lateinit var bannerDataCallback: (dataList: List<BannerBeanNew>) -> Unit
    suspend fun bannerData() {
        result(data.bannersData())?.apply {
            bannerDataCallback(this)
        }
    }

    /**
     * 今日数据
     */
    lateinit var todayCallback: (data: TodayDataBean) -> Unit
    suspend fun today() {
        result(data.homeToday(storeNum))?.apply {
            todayCallback(this)
        }
    }

    /**
     * 消息通知的回调
     */
    lateinit var noticeCallback: (data: NoticeNumBean) -> Unit
    suspend fun noticeNum() {
        noticeCallback(result(data.noticeNum()))
    }

    var workStatus = 0
    /**
     * 是否上下班
     */
    lateinit var workStatusCallback: () -> Unit
    suspend fun workStatus() {
        // A null result or a status of 0 maps to 0, and any other status maps to 1.
        workStatus = result(data.workStatus())?.let {
            if (it.status == 0) {
                0
            } else {
                1
            }
        } ?: 0
        workStatusCallback()
    }

    /**
     * 订单列表的回调
     */
    lateinit var orderListCallback: (data: HomeOrderBean) -> Unit
    suspend fun orderList() {
        // The page number is incremented while the map is built, before the request is sent, so a
        // failed request has already advanced the counter.
        result(data.homeOrderRecords(mapOf(
                "page" to (++page).toString(),
                "size" to pageSize.toString(),
                "store_num" to storeNum)))?.apply {
            orderListCallback(this)
        }
    }
    fun nextPage() {
        // Holds the page this call expects to request, so the error block can undo only that
        // increment.
        var requested = -1
        launch({
            requested = page + 1
            orderList()
        }, {
            // Example: page 2 gives requested 3, and orderList sets page to 3; if that request
            // fails, page returns to 2 and a retry asks for 3 again.
            if (page == requested) page--
            pageError()
            ToastUtils.showShort(it.errorMessage)
        }, showDiaog = false)
    }

    /**
     * 错误回调
     */
    lateinit var pageError: () -> Unit


    fun onWork() {
        launch({
            result(data.onWork())
            onWorkCallback()
        })
    }

    fun getStoreList_2() {
        launch({
            storeList()
            // Called only after storeList has stored its result, so the callback can read
            // storeList.
            storeCallback()
        })
    }

    /**
     * 小程序跳转
     */
    fun miniMall() {
        launch({
            // Fields of the result map are put into the mini-program path query, and the request
            // targets the release build.
            result(data.miniMall())?.let {
                val api = WXAPIFactory.createWXAPI(mContext?.applicationContext, AppKeys.wxAppId, true)
                val req = WXLaunchMiniProgram.Req()
                req.userName = "YOUR_MINI_PROGRAM_ID"
                req.path = "/pages/index/index?tenant_num=${it["tenant_num"]}&type=${it["type"]}&related_num=${it["related_num"]}"
                req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE
                api.sendReq(req)
            }
        })
    }



    /**
     * 修改密码
     * @param pwd String
     * @param callback () -> Unit
     */
    fun changePwd(pwd: String, callback: () -> Unit) {
        // The stored old password and user number are read before launching and sent with the
        // request.
        val oldPwd = SPUtils.getInstance().getString("PASSWORD")
        val userNum = SPUtils.getInstance().getString("USER_NUM")
        launch({
            // The new password is sent as both password and con_password.
            result(data.changePwd(mapOf(
                    "old_password" to oldPwd,
                    "con_password" to pwd,
                    "password" to pwd
            ), userNum))
            callback()
        })
    }


}
