/*
 * Declares the Retrofit service for the app's backends. Each suspend method maps one HTTP call to
 * a path and turns its arguments into query, path, form, multipart or body parts. Each reply is
 * decoded into a BaseResponse of the declared type. A request goes to the Retrofit instance's base
 * URL unless the method carries a baseUrl header naming one of the host constants below, so
 * several backends share this one interface. Because the methods suspend and return the body type,
 * a coroutine runs the call by invoking the method, and a non-2xx status is thrown as an
 * HttpException rather than returned.
 */
package com.hk.talrelin.http

import com.google.gson.JsonObject
import com.hk.talrelin.bean.AliAuthInfoBeanNew
import com.hk.talrelin.bean.AlipayShopInfoBean
import com.hk.talrelin.bean.BankAcDataBean
import com.hk.talrelin.bean.BankAcStatsBean
import com.hk.talrelin.bean.BankActivityBean
import com.hk.talrelin.bean.BankBean
import com.hk.talrelin.bean.BannerBeanNew
import com.hk.talrelin.bean.BusinCodeListBean
import com.hk.talrelin.bean.ChannelAreaBean
import com.hk.talrelin.bean.CollectionCodeBean
import com.hk.talrelin.bean.CouponDetailBeanNew
import com.hk.talrelin.bean.DiyVoiceConfigBean
import com.hk.talrelin.bean.FranchiseeGroupBean
import com.hk.talrelin.bean.HomeOrderBean
import com.hk.talrelin.bean.HomeStoreBean
import com.hk.talrelin.bean.IsvBean
import com.hk.talrelin.bean.LoginAuthBean
import com.hk.talrelin.bean.MccListBean
import com.hk.talrelin.bean.NewLoginBean
import com.hk.talrelin.bean.NoticeNumBean
import com.hk.talrelin.bean.PayGiftBean
import com.hk.talrelin.bean.PayGiftDetailsBean
import com.hk.talrelin.bean.PayGiftsLineBean
import com.hk.talrelin.bean.PayGiftsTotalBean
import com.hk.talrelin.bean.RedeemDetailBean
import com.hk.talrelin.bean.RedeenListBean
import com.hk.talrelin.bean.RemittanceBean
import com.hk.talrelin.bean.RemittanceDetailBean
import com.hk.talrelin.bean.StaffListBean
import com.hk.talrelin.bean.StoreScenesBean
import com.hk.talrelin.bean.TodayDataBean
import com.hk.talrelin.bean.UploadImgBean
import com.hk.talrelin.bean.VersionBean
import com.hk.talrelin.bean.WorkStatusBean
import com.hk.talrelin.bean.WriteOffHistoryBean
import com.hk.talrelin.mvp.p.ReceiptAmountBean
import com.hk.talrelin.mvp.p.ReceiptBean
import com.hk.talrelin.mvp.p.ShareReceiptBean
import com.hk.talrelin.ui.activity.ChooseCouponActivity
import com.hk.talrelin.ui.activity.CreatePaymentOrderBean
import com.hk.talrelin.ui.activity.ReceiptDetailsBean
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * These hosts travel only as the value of the baseUrl header in the annotations below; nothing in
 * this interface builds a URL from them directly, and every path used with them starts with a
 * slash.
 */
const val USER_CENTER = "https://ucapi.company.example"
const val MARKET_URL = "https://marketingapi.company.example"
const val VIDEO_URL = "https://adminapi.company.example"
const val FRANCHISEE_URL = "https://franchiseeapi.company.example" //加盟商地址
const val ISV_URL = "https://tenantapi.company.example"
const val RECEIPT_URL = "https://merchantv2api.companytest.example"  //收款单用的测试服地址

/**
 * Kotlin would otherwise emit wildcard generics such as Map<String, ? extends Object> in the Java
 * signatures, and Retrofit rejects parameter types that contain wildcards, so this keeps types
 * like Map<String, Any> and List<String> exact.
 */
@JvmSuppressWildcards
interface APIFunctionKt {

    /**
     * 获取用户信息
     */
    @GET("/app/auth/user-info")
    suspend fun userInfo(): BaseResponse<NewLoginBean>

    /**
     * There is no baseUrl header, so this call resolves against the default base URL, as does
     * every method without one.
     */
    @GET("/app/notice/number")
    suspend fun noticeNum(): BaseResponse<NoticeNumBean>

    /**
     * 银行名称列表
     */
    @GET("/app/channel/bank")
    suspend fun bank(
        @Query("channel_id") channelId: String,
        @Query("bank_name") bankName: String
    ): BaseResponse<List<BankBean>>

    /**
     * 行号
     */
    @GET("/app/channel/bank-no")
    suspend fun subBank(
        @Query("channel_id") channelId: String,
        @Query("bank_name") bankName: String
    ): BaseResponse<List<BankBean>>

    /**
     * 活动参与查询
     */
    @GET("/app/bank-promotion/check")
    suspend fun banPromotionCheck(@Query("promotion_id") id: String): BaseResponse<*>

    /**
     * 银行活动申请
     */
    @POST("/app/bank-promotion/register")
    suspend fun bankAcRegister(@Body map: Any): BaseResponse<Any>

    /**
     * 银行活动统计
     */
    @GET("/app/bank-promotion/stats")
    suspend fun bankAcStats(@QueryMap map: Map<String, String>): BaseResponse<List<BankAcStatsBean>>

    /**
     * 活动订单数据
     */
    @GET("/app/bank-promotion/orders")
    suspend fun bankAcOrders(@QueryMap map: Map<String, Any>): BaseResponse<PageBean<BankAcDataBean>>

    /**
     * 业务活动列表
     * [BankActivityBean]
     */
    @GET("/app/bank-promotion/list")
    suspend fun bankAcList(@QueryMap map: Map<String, Any>): BaseResponse<PageBean<BankActivityBean>>

    /**
     * 自定义日期业务数据
     */
    @GET("/app/bank-promotion/custom-stats")
    suspend fun bankAcStatsFilter(@QueryMap map: Map<String, String>): BaseResponse<BankAcStatsBean>

    /**
     * 渠道列表
     */
    @GET("/app/channel/index")
    suspend fun channelList(): BaseResponse<List<JsonObject>>

    /**
     * 更改渠道信息
     */
    @POST("/app/channel/update-channel-info")
    suspend fun changeChannel(@Body body: RequestBody): BaseResponse<*>

    /**
     * 银行活动银行列表
     */
    @GET("/app/bank-promotion/bank")
    suspend fun bankPromotion(
        @Query("promotion_id") id: String,
        @Query("bank_name") name: String
    ): BaseResponse<List<BankBean>>

    /**
     * 地区
     */
    @GET("/app/channel/area")
    suspend fun area(
        @Query("channel_id") channelId: String
    ): BaseResponse<ChannelAreaBean>

    /**
     * mcc
     */
    @GET("/app/channel/mcc")
    suspend fun mcc(
        @Query("channel_id") channelId: String
    ): BaseResponse<List<MccListBean>>

    /**
     * 银行活动轮播
     */
    @GET("/app/bank-promotion/banners")
    suspend fun bankBanner(): BaseResponse<Map<String, String>>

    /**
     * The reply stays a raw JsonObject instead of a bean, so callers read the channel's fields by
     * key; both channel_id and channel_code go out as query parameters.
     */
    @GET("/app/channel/channel-fields-info")
    suspend fun channelInfo(
        @Query("channel_id") channelId: String,
        @Query("channel_code") code: String
    ): BaseResponse<JsonObject>

    /**
     * 收单码信息
     */
    @GET("/app/busin/busin-code/payment")
    suspend fun businCodeList(
        @Query("type") type: Int,
        @Query("store_num") store_num: String
    ): BaseResponse<BusinCodeListBean>

    /**
     * 收单码
     */
    @GET("/app/busin/busin-code/list")
    suspend fun businCode(@QueryMap map: Map<String, Any>): BaseResponse<PageBean<CollectionCodeBean>>

    /**
     * 图片上传
     */
    @Multipart
    @POST("/app/common/public/upload")
    suspend fun uploadImg(@Part part: List<MultipartBody.Part>): BaseResponse<List<UploadImgBean>>

    /**
     * 营销图片上传
     */
    @Headers("baseUrl:${MARKET_URL}")
    @Multipart
    @POST("/app/images/wechat-marketing-upload")
    suspend fun upload(@Part part: List<MultipartBody.Part>): BaseResponse<Map<String, String>>

    /**
     * This is a POST with no parameters, so Retrofit sends an empty request body; the reply is
     * kept as a raw JsonObject.
     */
    @POST("/app/shift-record/off-work")
    suspend fun offWork(): BaseResponse<JsonObject>

    /**
     * Going on shift is a GET with no parameters, unlike offWork's POST, and the reply is left
     * untyped as Any.
     */
    @GET("/app/shift-record/on-work")
    suspend fun onWork(): BaseResponse<Any>

    /**
     * This takes no parameters and is typed as WorkStatusBean; it reads shift state from the same
     * shift-record group as onWork and offWork.
     */
    @GET("/app/shift-record/work-status")
    suspend fun workStatus(): BaseResponse<WorkStatusBean>

    /**
     * It returns a plain list rather than a PageBean, so there are no paging parameters.
     */
    @GET("/app/my/store/scenes")
    suspend fun storeScenes(): BaseResponse<List<StoreScenesBean>>

    /**
     * The whole map becomes the request body through the configured converter, with its keys as
     * top-level names.
     */
    @POST("/app/auth/push-object")
    suspend fun savePushInfo(@Body body: Map<String, String>): BaseResponse<Any>

    /**
     * 版本检查
     */
    @GET("/app/common/version/version-check")
    suspend fun versionCheck(): BaseResponse<VersionBean>

    /**
     * Each map entry becomes a form field whose value is the entry's toString(); a null value
     * makes Retrofit throw before anything is sent.
     */
    @POST("/app/busin/busin-code/add")
    @FormUrlEncoded
    suspend fun businCodeAdd(@FieldMap map: Map<String, Any>): BaseResponse<*>

    /**
     * 智能播报设置
     */
    @GET("/app/voice-config/show")
    suspend fun voiceConfig(@Query("type") type: String): BaseResponse<DiyVoiceConfigBean>

    /**
     * This writes the settings back as a string-only body map, while voiceConfig reads them by a
     * type query parameter.
     */
    @POST("/app/voice-config/update")
    suspend fun voiceConfigUpdate(@Body map: Map<String, String>): BaseResponse<Any>

    /**
     * 小程序商城
     */
    @GET("app/mall/check")
    suspend fun miniMall(): BaseResponse<Map<String, String>>

    /**
     * 支付宝门店信息
     */
    @GET("/app/alipay/shop-info")
    suspend fun alipayShopInfo(@Query("store_num") store_num: String): BaseResponse<AlipayShopInfoBean>

    /**
     * The auth value goes out as a query parameter named auth, on the default host.
     */
    @GET("/app/alipay/auth")
    suspend fun aliAuthInfo(@Query("auth") auth: String): BaseResponse<AliAuthInfoBeanNew>

    /**
     * The body map may mix value types because its values are Any; the reply comes back as a
     * string map.
     */
    @POST("/app/alipay/shop")
    suspend fun alipayShop(@Body map: Map<String, Any>): BaseResponse<Map<String, String>>

    /**
     * Despite changing shop state, this is a GET carrying store_num as a query parameter.
     */
    @GET("/app/alipay/shop-close")
    suspend fun alipayShopClose(@Query("store_num") num: String): BaseResponse<Any>

    /**
     * 服务商配置信息
     */
    @Headers("baseUrl:${ISV_URL}")
    @GET("/tenantapi/eachend/eachend-public/get-config-info")
    suspend fun isvRequest(@Query("tenant_num") tenant_num: String): BaseResponse<IsvBean>

    /**
     * Each of the three form values is URL-encoded by Retrofit, so a position containing spaces or
     * non-ASCII text arrives intact.
     */
    @FormUrlEncoded
    @POST("/app/my/merchant-info/base-info")
    suspend fun basicInfo(
        @Field("merchant_num") merchant_num: String,
        @Field("staff_num") staff_num: String,
        @Field("position") position: String
    ): BaseResponse<JsonObject>

    /**
     * The reply is typed as Any, so its shape is left entirely to the caller.
     */
    @GET("/app/finance/wallet/index")
    suspend fun financeWallet(): BaseResponse<Any>

    /**
     * The map's entries are added first, then one ids[] pair per list element; for example, ids =
     * ["a", "b"] appends ids[]=a&ids[]=b, and an empty list adds nothing.
     */
    @GET("/app/pay-gifts")
    @Headers("baseUrl:${MARKET_URL}")
    suspend fun payGifts(
        @QueryMap map: Map<String, Any>,
        @Query("ids[]") ids: List<String>
    ): BaseResponse<PageBean<PayGiftBean>>

    /**
     * The id is substituted into the path and percent-encoded, so an id containing "/" becomes %2F
     * rather than a new path segment.
     */
    @GET("/app/pay-gifts/{id}")
    @Headers("baseUrl:${MARKET_URL}")
    suspend fun payGiftDetails(@Path("id") id: String): BaseResponse<PayGiftDetailsBean>

    /**
     * This returns a flat list instead of a PageBean, and every query value must already be a
     * String.
     */
    @GET("/app/pay-gifts/search")
    @Headers("baseUrl:${MARKET_URL}")
    suspend fun payGiftsSearch(@QueryMap map: Map<String, String>): BaseResponse<List<PayGiftBean>>

    /**
     * It uses the same ids[] expansion as payGifts, but the map values are Strings here.
     */
    @GET("/app/pay-gifts/total")
    @Headers("baseUrl:${MARKET_URL}")
    suspend fun payGiftsTotal(
        @QueryMap map: Map<String, String>,
        @Query("ids[]") ids: List<String>
    ): BaseResponse<PayGiftsTotalBean>

    /**
     * This is a PUT with no body parameter, so Retrofit sends an empty body; only the id in the
     * path selects the activity.
     */
    @PUT("/app/pay-gifts/{id}/terminate")
    @Headers("baseUrl:${MARKET_URL}")
    suspend fun stopActivity(@Path("id") id: String): BaseResponse<*>

    /**
     * Query handling matches payGiftsTotal, but the reply is a list of line entries instead of a
     * single total.
     */
    @GET("/app/pay-gifts/line")
    @Headers("baseUrl:${MARKET_URL}")
    suspend fun payGiftsLine(
        @QueryMap map: Map<String, String>,
        @Query("ids[]") ids: List<String>
    ): BaseResponse<List<PayGiftsLineBean>>

    /**
     * This shares the /app/pay-gifts path with payGifts; only the HTTP method, POST versus GET,
     * separates the two calls on the marketing host.
     */
    @POST("/app/pay-gifts")
    @Headers("baseUrl:${MARKET_URL}")
    suspend fun build(@Body map: Map<String, Any>): BaseResponse<*>

    /**
     * The string map is sent as the request body to the marketing host, and the reply is left
     * star-projected.
     */
    @Headers("baseUrl:${MARKET_URL}")
    @POST("/app/bonus-exchange/consume")
    suspend fun bonusExchange(@Body map: Map<String, String>): BaseResponse<*>

    /**
     *
     * 收款单
     * 列表
     */
    @GET("/app/receipt")
    @Headers("baseUrl:${RECEIPT_URL}")
    suspend fun receiptList(
        @Query("current") current: Int,
        @Query("pageSize") pageSize: Int
    ): BaseResponse<PageBean<ReceiptBean>>

    /**
     * 收款单统计
     */
    @GET("/app/receipt/stats")
    @Headers("baseUrl:${RECEIPT_URL}")
    suspend fun receiptStats(): BaseResponse<ReceiptAmountBean>

    /**
     * 详情
     */
    @GET("/app/receipt/{id}")
    @Headers("baseUrl:${RECEIPT_URL}")
    suspend fun receiptDetails(@Path("id") id: String): BaseResponse<List<ReceiptDetailsBean>>

    /**
     *
     * 分享详情
     */
    @GET("/app/receipt/share/{id}")
    @Headers("baseUrl:${RECEIPT_URL}")
    suspend fun shareReceipt(@Path("id") id: String): BaseResponse<ShareReceiptBean>

    /**
     *
     * 今日到账
     */
    @GET("/app/order/order/today-arrive-money")
    suspend fun todayMoney(): BaseResponse<Map<String, String>>

    /**
     * 到账记录列表
     */
    @GET("/app/remittance/list")
    suspend fun remittanceList(
        @Query("page") page: Int,
        @Query("size") size: Int
    ): BaseResponse<List<RemittanceBean>>

    /**
     * 今日到账详情
     */
    @GET("/app/remittance/detail")
    suspend fun reittanceDetail(@Query("id") id: Int): BaseResponse<RemittanceDetailBean>

    /**
     * 视频教程轮播图
     */
    @Headers("baseUrl:${VIDEO_URL}")
    @GET("/web/eachend/public/baner-carousel")
    suspend fun bannersData(): BaseResponse<List<BannerBeanNew>>

    /**
     * 今日营业数据
     */
    @GET("/app/order/order/today")
    suspend fun homeToday(@Query("store_num") storeNum: String): BaseResponse<TodayDataBean>

    /**
     * D0状态
     */
    @POST("/app/my/merchant-info/d0-status")
    suspend fun d0Status(): BaseResponse<Map<String, String>>

    /**
     * 是否开通小票
     */
    @GET("/app/my/merchant-info/receipt")
    suspend fun isOpenReceipt(): BaseResponse<Map<String, String>>

    /**
     * 积分兑换码验证
     */
    @Headers("baseUrl:${FRANCHISEE_URL}")
    @POST("/merchant/app/integral-awards/consume")
    @FormUrlEncoded
    suspend fun redeemConsume(@Field("code") code: String): BaseResponse<*>

    /**
     * 积分兑换详情
     */
    @GET("/merchant/app/integral-awards/show")
    @Headers("baseUrl:${FRANCHISEE_URL}")
    suspend fun redeemDetail(@Query("code") code: String): BaseResponse<RedeemDetailBean>

    /**
     * 积分兑换列表
     */
    @GET("/merchant/app/integral-awards")
    @Headers("baseUrl:${FRANCHISEE_URL}")
    suspend fun redeemList(@QueryMap map: Map<String, Int>): BaseResponse<PageBean<RedeenListBean>>

    /**
     * The filters go as string query parameters, and the result is paged through PageBean.
     */
    @GET("/app/my/staff/new-list")
    suspend fun staffList(@QueryMap map: Map<String, String>): BaseResponse<PageBean<StaffListBean>>

    /**
     * 加盟商分组列表
     */
    @GET("/merchant/franchisee-group/group-list")
    @Headers("baseUrl:${FRANCHISEE_URL}")
    suspend fun franchiseeGroup(@QueryMap map: Map<String, Int>): BaseResponse<PageBean<FranchiseeGroupBean>>


    /**
     * The only parameter is group_num, sent in the query string.
     */
    @GET("/app/order/order/store-list")
    suspend fun homeStoreList(@Query("group_num") groupNum: String): BaseResponse<List<HomeStoreBean>>

    /**
     * This is form-encoded: each map entry becomes a field with a String value, posted to the
     * order index path.
     */
    @FormUrlEncoded
    @POST("/app/order/order/index")
    suspend fun homeOrderRecords(@FieldMap map: Map<String, String>): BaseResponse<HomeOrderBean>


    /**
     * The member coupon number fills the path segment and is percent-encoded like any path value,
     * and the reply is the coupon detail bean.
     */
    @GET("/merchant/members/coupon/{member_coupon_num}")
    @Headers("baseUrl:${FRANCHISEE_URL}")
    suspend fun couponCalc(@Path("member_coupon_num") num: String): BaseResponse<CouponDetailBeanNew>

    /**
     * Both values are passed as text, so the caller controls formatting; for example, amount
     * "12.50" goes out as amount=12.50, and the reply maps names to Double values.
     */
    @GET("/merchant/members/coupon/amount-calc")
    @Headers("baseUrl:${FRANCHISEE_URL}")
    suspend fun calcFranchiseeMoney(
        @Query("member_coupon_num") couponNum: String,
        @Query("amount") amount: String
    ): BaseResponse<Map<String, Double>>

    @FormUrlEncoded
    @HTTP(
        hasBody = true, method = "POST",
        path = "/app/auth/login"
    )
    suspend fun login(
        @Field("nauth_token") nauth_token: String,
        @Field("appuuid") app_uid: String
    ): BaseResponse<NewLoginBean>

    /**
     * 优惠券搜索
     */
    @GET("/app/coupons/search")
    @Headers("baseUrl:${MARKET_URL}")
    suspend fun coupons(
        @Query("search_from") searchFrom: String,
        @Query("type") type: Int,
        @Query("coupon_type") couponType: String,
    ): BaseResponse<List<ChooseCouponActivity.CouponBean>>

    /**
     * 优惠金额计算
     */
    @Headers("baseUrl:${MARKET_URL}")
    @GET("/app/coupons/discount-price")
    suspend fun calcMoney(
        @Query("coupon_num") code: String,
        @Query("price") amount: String
    ): BaseResponse<Map<String, String>>

    /**
     *
     * 核销列表
     */
    @GET("/merchant/coupons/consume")
    @Headers("baseUrl:${FRANCHISEE_URL}")
    suspend fun writeOffHistory(@QueryMap map: Map<String, Int>): BaseResponse<PageBean<WriteOffHistoryBean>>

    /**
     * This is a POST on the same path that writeOffHistory reads with GET; the string map is the
     * request body.
     */
    @POST("/merchant/coupons/consume")
    @Headers("baseUrl:${FRANCHISEE_URL}")
    suspend fun writeOffCoupon(@Body any: Map<String, String>): BaseResponse<Any>

    /**
     * 创建收款单订单
     */
    @POST("/app/receipt")
    @Headers("baseUrl:${RECEIPT_URL}")
    suspend fun createPaymentOrder(@Body data: CreatePaymentOrderBean): BaseResponse<Any>

    /**
     * This has the same body and reply types as loginAuthMain, posting to the access-user path
     * instead of the user path on the user-center host.
     */
    @Headers("baseUrl:${USER_CENTER}")
    @POST("/public/access-user/login-auth")
    suspend fun loginAuthAccess(@Body map: Map<String, String>): BaseResponse<LoginAuthBean>

    /**
     * The caller chooses between this and loginAuthAccess; both decode the reply as LoginAuthBean.
     */
    @Headers("baseUrl:${USER_CENTER}")
    @POST("/public/user/login-auth")
    suspend fun loginAuthMain(@Body map: Map<String, String>): BaseResponse<LoginAuthBean>

    /**
     * 修改密码
     */
    @Headers("baseUrl:${USER_CENTER}")
    @POST("/public/user/update-password")
    suspend fun changePwd(@Body map: Map<String, String>, @Query("user_num") userNum: String): BaseResponse<Any>
}
