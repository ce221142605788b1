/*
 * Declares the merchant app's server endpoints as a Retrofit service interface. Retrofit builds
 * the implementation at runtime, and each method turns its annotations and arguments into one HTTP
 * request whose reply the configured converter parses into BaseBean<T>, delivered through an
 * RxJava 2 Observable. The endpoints cover login and account security, stores, groups, staff and
 * terminals, orders, refunds and shifts, finance and withdrawals, voice broadcast, reports,
 * coupons and members, evaluations and local-life redemption. Most requests go to the Retrofit
 * instance's own base URL. Others carry a baseUrl header naming another host, which Retrofit
 * itself sends as an ordinary request header. The interface keeps no state, so any order between
 * calls is left to its callers.
 */
package com.hk.talrelin.http;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.hk.talrelin.bean.Active1027;
import com.hk.talrelin.bean.AddMemberBean;
import com.hk.talrelin.bean.AliAuthInfoBean;
import com.hk.talrelin.bean.BannerBean;
import com.hk.talrelin.bean.BroadCastStaffBean;
import com.hk.talrelin.bean.BusinCode;
import com.hk.talrelin.bean.ChannelRateBean;
import com.hk.talrelin.bean.ChooseStoreBean;
import com.hk.talrelin.bean.ChooseTimeBean;
import com.hk.talrelin.bean.CouponColorBean;
import com.hk.talrelin.bean.CouponDetailBean;
import com.hk.talrelin.bean.CouponListBean;
import com.hk.talrelin.bean.CouponWriteOffDetailBean;
import com.hk.talrelin.bean.CouponWriteOffListBean;
import com.hk.talrelin.bean.CustomerListBean;
import com.hk.talrelin.bean.CustomerRecordBean;
import com.hk.talrelin.bean.DeviceSignBean;
import com.hk.talrelin.bean.DrawListBean;
import com.hk.talrelin.bean.EvaluationBean;
import com.hk.talrelin.bean.FinanceDetailBean;
import com.hk.talrelin.bean.FinanceOrderListBean;
import com.hk.talrelin.bean.FinanceRecordsBean;
import com.hk.talrelin.bean.FinanceStaffListBean;
import com.hk.talrelin.bean.FranchiseeBusinessBean;
import com.hk.talrelin.bean.FranchiseeCouponBean;
import com.hk.talrelin.bean.FranchiseeHistoryBean;
import com.hk.talrelin.bean.FrequencyCardListBean;
import com.hk.talrelin.bean.FrequencyGroupStores;
import com.hk.talrelin.bean.GetStoresBean;
import com.hk.talrelin.bean.GroupLeaderListBean;
import com.hk.talrelin.bean.GroupListBean;
import com.hk.talrelin.bean.HomeStoreListBean;
import com.hk.talrelin.bean.HomeStoreObjectListBean;
import com.hk.talrelin.bean.HuaBeiInstallmentDetailsBean;
import com.hk.talrelin.bean.HuaBeiSettingBean;
import com.hk.talrelin.bean.IsvBean;
import com.hk.talrelin.bean.LocalLifeIntention;
import com.hk.talrelin.bean.LocalLifeJoinState;
import com.hk.talrelin.bean.LocalLifeMedia;
import com.hk.talrelin.bean.LocalLifeRedeem;
import com.hk.talrelin.bean.LocalLifeRedeemHistory;
import com.hk.talrelin.bean.LocalLifeSecretBean;
import com.hk.talrelin.bean.LocalLifeSecretJoinBean;
import com.hk.talrelin.bean.LocalLifeSecretJoinUserBean;
import com.hk.talrelin.bean.LocalLifeSecretSoldBean;
import com.hk.talrelin.bean.LocalLifeStore;
import com.hk.talrelin.bean.LoginBean;
import com.hk.talrelin.bean.MainBusinessBean;
import com.hk.talrelin.bean.MemberCardDetailBean;
import com.hk.talrelin.bean.MemberCardInfoBean;
import com.hk.talrelin.bean.MemberConsumptionBalanceBean;
import com.hk.talrelin.bean.MemberConsumptionIntegralBean;
import com.hk.talrelin.bean.MemberListBean;
import com.hk.talrelin.bean.MerchantRequest;
import com.hk.talrelin.bean.OrderRecordBean;
import com.hk.talrelin.bean.PayTokenBean;
import com.hk.talrelin.bean.RedeemLocalLifeRecordsBean;
import com.hk.talrelin.bean.RedeemLocalLifeRecordsInsideBean;
import com.hk.talrelin.bean.ReportMerchantFinanceBean;
import com.hk.talrelin.bean.ReportMerchantOperateBean;
import com.hk.talrelin.bean.ReportStaffOperateBean;
import com.hk.talrelin.bean.StaffGroupBean;
import com.hk.talrelin.bean.StaffInfoBean;
import com.hk.talrelin.bean.StoreGroupInfoBean;
import com.hk.talrelin.bean.StoreKeeperBean;
import com.hk.talrelin.bean.StoreListBean;
import com.hk.talrelin.bean.TerminalCategoriesBean;
import com.hk.talrelin.bean.TerminalNameBean;
import com.hk.talrelin.bean.TerminalStoreBean;
import com.hk.talrelin.bean.TransactionDetailBean;
import com.hk.talrelin.bean.UploadImgBean;
import com.hk.talrelin.bean.VideoClassifyBean;
import com.hk.talrelin.bean.VideoListBean;
import com.hk.talrelin.bean.VoiceStoreBean;
import com.hk.talrelin.bean.WaiMaiDataBean;
import com.hk.talrelin.bean.WaiMaiModelPayBean;
import com.hk.talrelin.bean.WithDrawBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Being deprecated, every reference to this interface draws a javac warning, but Retrofit still
 * builds it through create(). Each method returns Observable<BaseBean<T>>, so the Retrofit
 * instance needs an RxJava 2 call adapter factory or it cannot build the methods. Where no
 * dedicated bean exists, T is JSONObject, JSONArray, Map or Object, and the caller reads the
 * payload loosely; a payload whose shape does not match T fails during conversion.
 */
@Deprecated
public interface APIFunction {

    @FormUrlEncoded
    @HTTP(hasBody = true, method = "POST", path = "/app/auth/login")
    Observable<BaseBean<LoginBean>> login(@Field("nauth_token") String nauthToken, @Field("appuuid") String appuuid);

    /**
     * This method takes no arguments, so apart from whatever headers the HTTP client adds, the
     * request is the same for every caller.
     */
    @GET("/app/my/merchant-info/sign-out")
    Observable<BaseBean<Object>> signOut();

    /**
     * The whole map is handed to the registered converter as the request body, so its values may
     * be any type that converter can serialize; a null map makes Retrofit throw
     * IllegalArgumentException before anything is sent.
     */
    @POST("/app/my/store/index")
    Observable<BaseBean<List<GetStoresBean>>> getStores(@Body Map<String, Object> map);

    /**
     * This POST carries no body parameter, so Retrofit sends an empty request body, because POST
     * must have one.
     */
    @POST("/app/my/merchant-info/d0-status")
    Observable<BaseBean<JSONObject>> d0Status();

    @FormUrlEncoded
    @POST("/app/finance/order-list")
    Observable<BaseBean<FinanceOrderListBean>> financeOrderList(@Field("start") String start, @Field("end") String end, @Field("page") int page, @Field("size") int size, @Field("store_num") String store_num, @Field("staff_num") String staffNum);

    @GET("/app/finance/wallet/detail")
    Observable<BaseBean<FinanceDetailBean>> financeDetail();

    /**
     * A primitive page is always appended; page 2 produces ?page=2.
     */
    @GET("/app/finance/wallet/withdrawals")
    Observable<BaseBean<FinanceRecordsBean>> financeRecords(@Query("page") int page);

    /**
     * This has the same form as financeOrderList without the staff filter; a null store_num is
     * omitted rather than sent empty.
     */
    @FormUrlEncoded
    @POST("/app/finance/staff-list")
    Observable<BaseBean<FinanceStaffListBean>> financeStaffList(@Field("start") String start, @Field("end") String end, @Field("page") int page, @Field("size") int size, @Field("store_num") String storeNum);

    @GET("/app/finance/wallet/d0")
    Observable<BaseBean<JSONObject>> financeEnroll();

    @GET("/app/finance/wallet/index")
    Observable<BaseBean<JSONObject>> financeWallet();

    /**
     * The amount travels as a String, so the caller decides its decimal formatting. Both fields
     * are form-encoded.
     */
    @FormUrlEncoded
    @POST("/app/finance/wallet/withdraw")
    Observable<BaseBean<JSONObject>> financeWithdraw(@Field("amount") String amount, @Field("pwd") String pwd);

    @GET("/app/store-alipay/index")
    Observable<BaseBean<HomeStoreObjectListBean>> changeStoreGet();

    /**
     * Entries from paraMap and the separate store_num field end up in one form body. If paraMap
     * also holds a store_num key, both pairs are sent. A null map or a null map value makes
     * Retrofit throw IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("/app/order/order/index")
    Observable<BaseBean<OrderRecordBean>> homeOrderRecords(@FieldMap Map<String, String> paraMap, @Field("store_num") String store_num);

    @GET("/app/order/order/today")
    Observable<BaseBean<JSONObject>> homeToday(@Query("store_num") String store_num);

    /**
     * The reply is parsed straight into a string map, so every payload value must convert to a
     * String.
     */
    @GET("/app/order/order/today-arrive-money")
    Observable<BaseBean<Map<String, String>>> todayMoney();

    /**
     * Three methods share this path. This one sends group_num, which is omitted when null, and
     * parses the reply into a list of beans.
     */
    @GET("/app/order/order/store-list")
    Observable<BaseBean<List<HomeStoreListBean>>> homeStoreList(@Query("group_num") String group_num);

    @FormUrlEncoded
    @POST("/app/order/order/select")
    Observable<BaseBean<JSONObject>> orderFilter(@Field("store_num") String store_num);

    /**
     * This is the same path as homeStoreList but with no group_num at all, and the reply is read
     * as a JSON object.
     */
    @GET("/app/order/order/store-list")
    Observable<BaseBean<JSONObject>> orderGroupFilter();

    /**
     * This is the same path again, with the reply read as a JSON array; a reply that is an object
     * here fails conversion.
     */
    @GET("/app/order/order/store-list")
    Observable<BaseBean<JSONArray>> orderStoreFilter(@Query("group_num") String group_num);

    /**
     * Retrofit repeats the query name once for each array element, so {"A","B"} yields
     * store_nums[]=A&store_nums[]=B. Null elements are skipped, and a null array adds nothing.
     */
    @GET("/app/order/order/staff-list")
    Observable<BaseBean<JSONObject>> orderStaffs(@Query("store_nums[]") String[] store_nums);

    @GET("/app/order/order/staff")
    Observable<BaseBean<JSONObject>> orderStaff(@Query("store_num") String store_num);

    /**
     * The header sends this request with a host distinct from the default one. Each map entry
     * becomes one query pair, and a null map or null value throws IllegalArgumentException.
     */
    @GET("/genpay/pay/order-query")
    @Headers("baseUrl:https://payapi.merchant-service.example")
    Observable<BaseBean<JSONObject>> payOrderQuery(@QueryMap Map<String, String> map);

    /**
     * The order number is sent as a query parameter on a GET request.
     */
    @GET("/genpay/pay/order-cancel")
    @Headers("baseUrl:https://payapi.merchant-service.example")
    Observable<BaseBean<JSONObject>> revokeOrder(@Query("order_number") String order_number);

    /**
     * The order number is passed as order_no in the query, and the reply is parsed into the
     * transaction bean.
     */
    @GET("/app/order/order/query")
    Observable<BaseBean<TransactionDetailBean>> orderQuery(@Query("order_no") String orderNo);

    /**
     * The reply type is Object, so callers rely only on the BaseBean wrapper and not on its
     * payload.
     */
    @GET("/app/order/order/print")
    Observable<BaseBean<Object>> orderPrint(@Query("order_no") String orderNo);

    /**
     * This overload and the next one share a path and a reply type. This one sends only the map
     * entries as form fields.
     */
    @FormUrlEncoded
    @POST("/app/order/order/list")
    Observable<BaseBean<OrderRecordBean>> orderRecord(@FieldMap Map<String, String> paraMap);


    /**
     * Each array element becomes its own repeated form field, for example
     * order_status[]=1&order_status[]=2, in addition to the map entries. A null array contributes
     * nothing and null elements are skipped, so passing nulls makes the request match the
     * single-argument overload.
     */
    @FormUrlEncoded
    @POST("/app/order/order/list")
    Observable<BaseBean<OrderRecordBean>> orderRecord(@FieldMap Map<String, String> paraMap, @Field("order_status[]") String[] order_status, @Field("store_num[]") String[] store_num, @Field("staff_num[]") String[] staff_num);

    /**
     * This has the same split as orderRecord: the map alone here, and the array filters in the
     * overload below.
     */
    @FormUrlEncoded
    @POST("/app/order/order-member/list")
    Observable<BaseBean<OrderRecordBean>> orderMemberList(@FieldMap Map<String, String> paraMap);

    /**
     * This adds pay_type[] and pay_resource[] to the orderRecord filters. Each array expands to
     * repeated form fields, and a null array or null element is dropped.
     */
    @FormUrlEncoded
    @POST("/app/order/order-member/list")
    Observable<BaseBean<OrderRecordBean>> orderMemberList(@FieldMap Map<String, String> paraMap, @Field("order_status[]") String[] order_status, @Field("pay_type[]") String[] pay_type, @Field("pay_resource[]") String[] pay_resource, @Field("store_num[]") String[] store_num, @Field("staff_num[]") String[] staff_num);

    /**
     * This is form-encoded to the host named in its header. Every payment parameter comes from the
     * map, so a null value throws before the request is built.
     */
    @FormUrlEncoded
    @POST("/genpay/pay/barcodepay")
    @Headers("baseUrl:https://payapi.merchant-service.example")
    Observable<BaseBean<JSONObject>> barcodePayNew(@FieldMap Map<String, String> map);

    /**
     * This mirrors orderQuery but is served from the member-order path.
     */
    @GET("/app/order/order-member/query")
    Observable<BaseBean<TransactionDetailBean>> orderMemberQuery(@Query("order_no") String orderNo);

    @GET("/app/order/order-member/charge-print")
    Observable<BaseBean<Object>> orderMemberPrint(@Query("order_no") String orderNo);

    /**
     * All refund parameters come from the map; Retrofit rejects a null key or value with
     * IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("/app/order/refund/refund")
    Observable<BaseBean<JSONObject>> orderRefund(@FieldMap Map<String, String> paramms);

    /**
     * Refunds are looked up by refund_no rather than order_no.
     */
    @GET("/app/order/order/refund-print")
    Observable<BaseBean<Object>> orderRefundPrint(@Query("refund_no") String refundNo);

    @GET("/app/order/order/refund-record")
    Observable<BaseBean<JSONObject>> orderRefundRecord(@Query("refund_no") String refundNo);

    @GET("/app/shift-record/current")
    Observable<BaseBean<JSONObject>> shiftRecordCurrent();

    @GET("/app/shift-record/detail")
    Observable<BaseBean<JSONObject>> shiftRecordDetail(@Query("id") String id);

    /**
     * The filters are all query parameters. page and size are always present, while null
     * store_num, start or end are omitted.
     */
    @GET("/app/shift-record/records")
    Observable<BaseBean<JSONObject>> shiftRecord(@Query("store_num") String store_num, @Query("start") String start, @Query("end") String end, @Query("page") int page, @Query("size") int size);

    @GET("/app/shift-record/work-status")
    Observable<BaseBean<JSONObject>> workStatus();

    /**
     * This is sent as a POST with an empty body; the matching on-work call below uses GET.
     */
    @POST("/app/shift-record/off-work")
    Observable<BaseBean<JSONObject>> offWork();

    @GET("/app/shift-record/on-work")
    Observable<BaseBean<Object>> onWork();

    /**
     * The shift id travels in the query, and the reply payload is ignored as Object.
     */
    @GET("/app/shift-record/print")
    Observable<BaseBean<Object>> shiftRecordPrint(@Query("id") String id);

    /**
     * A null store_name is omitted from the URL. page and size are always sent.
     */
    @GET("/app/my/store/list")
    Observable<BaseBean<StoreListBean>> storeList(@Query("store_name") String storeName, @Query("page") int page, @Query("size") int size);

    /**
     * The Java parameter name differs from the wire name; only "store_num" reaches the server.
     */
    @GET("/app/my/store/query")
    Observable<BaseBean<JSONObject>> storeInfo(@Query("store_num") String store_nunm);

    /**
     * Each List element becomes a repeated form field in list order, so store_area ["p","c","d"]
     * sends three store_area[] pairs. The remaining values come from the map, which must hold no
     * nulls.
     */
    @FormUrlEncoded
    @POST("/app/my/store/edit")
    Observable<BaseBean<Object>> storeEdit(@FieldMap Map<String, String> map, @Field("store_area[]") List<String> store_awrea, @Field("pic[]") List<String> pic);

    /**
     * This has the same body shape as storeEdit, posted to the add path.
     */
    @FormUrlEncoded
    @POST("/app/my/store/add")
    Observable<BaseBean<Object>> storeAdd(@FieldMap Map<String, String> map, @Field("store_area[]") List<String> store_awrea, @Field("pic[]") List<String> pic);

    @GET("/app/my/store/store-keeper")
    Observable<BaseBean<List<StoreKeeperBean>>> storeKeeper();

    @Multipart
    @POST("/app/common/public/upload")
    Observable<BaseBean<List<UploadImgBean>>> uploadImg(@Part List<MultipartBody.Part> list);

    /**
     * The name filter is omitted when null. page and size are always sent.
     */
    @GET("/app/my/store-group/list")
    Observable<BaseBean<GroupListBean>> groupList(@Query("name") String name, @Query("page") int page, @Query("size") int size);

    @GET("/app/my/store-group/group-leader-list")
    Observable<BaseBean<List<GroupLeaderListBean>>> groupLeaderList();

    /**
     * The group is deleted through a GET request, with group_num in the query.
     */
    @GET("/app/my/store-group/delete")
    Observable<BaseBean<Object>> storeGroupDelete(@Query("group_num") String group_num);

    @GET("/app/my/store/group-list")
    Observable<BaseBean<List<StaffGroupBean>>> storeGroupList();

    /**
     * Editing needs the group_num of an existing group, while addStoreGroup below sends only the
     * name and staff.
     */
    @FormUrlEncoded
    @POST("/app/my/store-group/edit")
    Observable<BaseBean<Object>> storeGroupEdit(@Field("group_num") String group_num, @Field("group_name") String group_name, @Field("staff_num") String staff_num);

    @FormUrlEncoded
    @POST("/app/my/store-group/add")
    Observable<BaseBean<Object>> addStoreGroup(@Field("group_name") String group_name, @Field("staff_num") String staff_num);

    /**
     * Group details are returned as StoreGroupInfoBean for the given group_num.
     */
    @GET("/app/my/store-group/query")
    Observable<BaseBean<StoreGroupInfoBean>> storeGroupInfo(@Query("group_num") String group_num);

    @GET("/app/my/staff/group")
    Observable<BaseBean<List<StaffGroupBean>>> staffGroup();

    /**
     * Both values travel in the query of a GET request; a null one is omitted from the URL.
     */
    @GET("/app/my/staff/send-message")
    Observable<BaseBean<Object>> staffSendMessage(@Query("account_mobile") String account_mobile, @Query("position") String position);

    @GET("/app/my/staff/query")
    Observable<BaseBean<StaffInfoBean>> staffQuery(@Query("staff_num") String staff_num);

    /**
     * Field values are typed Object, so Retrofit turns each one into a String with its string
     * converter, which by default uses toString(). A null value throws IllegalArgumentException.
     */
    @FormUrlEncoded
    @POST("/app/my/staff/add")
    Observable<BaseBean<Object>> addStaff(@FieldMap Map<String, Object> paraMap);

    /**
     * This has the same encoding as addStaff, sent to the edit path.
     */
    @FormUrlEncoded
    @POST("/app/my/staff/edit")
    Observable<BaseBean<Object>> editStaff(@FieldMap Map<String, Object> paraMap);

    /**
     * This is a POST without any parameter, so an empty body is sent.
     */
    @POST("/app/my/terminal/categories")
    Observable<BaseBean<List<TerminalCategoriesBean>>> terminalCategories();

    @FormUrlEncoded
    @POST("/app/my/terminal/names")
    Observable<BaseBean<List<TerminalNameBean>>> terminalName(@Field("category_id") String category_id);

    /**
     * page and size are ints and always present; device_category and store_num are dropped when
     * null.
     */
    @FormUrlEncoded
    @POST("/app/my/terminal/store-list")
    Observable<BaseBean<List<TerminalStoreBean>>> terminalStoreList(@Field("device_category") String device_category, @Field("store_num") String store_num, @Field("page") int page, @Field("size") int size);

    /**
     * Four form fields are sent, and any null among them is omitted from the body.
     */
    @FormUrlEncoded
    @POST("/app/my/terminal/update")
    Observable<BaseBean<Object>> terminalUpdate(@Field("id") String id, @Field("remarks") String remarks, @Field("status") String status, @Field("solution_id") String solutionId);

    /**
     * The field sent is d_use, taken from the d_use argument, together with the record id and
     * device category.
     */
    @FormUrlEncoded
    @POST("/app/my/terminal/duse")
    Observable<BaseBean<Object>> terminalDuse(@Field("id") String id, @Field("d_use") String d_use, @Field("device_category") String device_category);

    /**
     * The reply is left as a raw JSON object for the caller to pick apart.
     */
    @GET("/app/my/terminal/admin-list")
    Observable<BaseBean<JSONObject>> terminalAdminList(@Query("store_name") String store_name, @Query("page") int page, @Query("size") int size);

    /**
     * The device serial goes in the query of a GET request.
     */
    @GET("/app/my/terminal/unbind")
    Observable<BaseBean<Object>> systemUnBind(@Query("device_sn") String deviceSn);

    /**
     * Seven optional form fields are sent, and null ones are skipped, so a request with only
     * category and serial set carries just those two.
     */
    @FormUrlEncoded
    @POST("/app/my/terminal/add")
    Observable<BaseBean<Object>> addTerminal(@Field("device_category") String device_category, @Field("device_id") String device_id, @Field("device_sn") String device_sn, @Field("remarks") String remarks, @Field("store_num") String store_num, @Field("solution_id") String solution_id, @Field("pay_url") String pay_url);

    /**
     * The position value chooses which stores are returned, parsed into a list of ChooseStoreBean.
     */
    @GET("/app/my/staff/store")
    Observable<BaseBean<List<ChooseStoreBean>>> chooseStore(@Query("position") String position);

    /**
     * The header names a separate host for this request. It takes no arguments and returns a list
     * of banners.
     */
    @GET("/web/eachend/public/baner-carousel")
    @Headers("baseUrl:https://adminapi.merchant-service.example")
    Observable<BaseBean<List<BannerBean>>> bannersData();

    /**
     * The code travels in the query string.
     */
    @GET("/app/busin/busin-code/unbind")
    Observable<BaseBean<Object>> businCodeUnbind(@Query("code") String code);

    @FormUrlEncoded
    @POST("/app/busin/busin-code/edit")
    Observable<BaseBean<Object>> businCodeEdit(@Field("remark") String remark, @Query("code") String code);

    /**
     * The amount is a String, formatted by the caller, and remarks is optional because null fields
     * are omitted.
     */
    @FormUrlEncoded
    @POST("/app/pay/pay/cash")
    Observable<BaseBean<JSONObject>> cashPay(@Field("amount") String amount, @Field("remarks") String remarks);

    @FormUrlEncoded
    @POST("/app/agree/protocol-details")
    Observable<BaseBean<JSONObject>> protocolDetail(@Field("code") String code);

    /**
     * The same three identity fields are sent here and in basicInfo below; only the path differs.
     */
    @FormUrlEncoded
    @POST("/app/my/merchant-info/list")
    Observable<BaseBean<JSONObject>> protocolList(@Field("merchant_num") String merchant_num, @Field("staff_num") String staff_num, @Field("position") String position);

    @FormUrlEncoded
    @POST("/app/my/merchant-info/base-info")
    Observable<BaseBean<JSONObject>> basicInfo(@Field("merchant_num") String merchant_num, @Field("staff_num") String staff_num, @Field("position") String position);

    /**
     * This takes no arguments and parses the reply into ChannelRateBean.
     */
    @GET("/app/my/merchant-info/rates")
    Observable<BaseBean<ChannelRateBean>> channelRate();


    /**
     * The reply is declared as ArrayList rather than List, so the converter must be able to build
     * that concrete type.
     */
    @GET("/app/broad-cast/stores")
    Observable<BaseBean<ArrayList<VoiceStoreBean>>> broadCastStore(@Query("store_name") String store_name);

    /**
     * Filters come entirely from the map, and any null value throws before sending.
     */
    @GET("/app/broad-cast/payments")
    Observable<BaseBean<List<BusinCode>>> broadCastPayment(@QueryMap Map<String, String> map);

    @GET("/app/broad-cast/staffs")
    Observable<BaseBean<ArrayList<BroadCastStaffBean>>> broadCastStaff(@QueryMap Map<String, String> map);

    @GET("/app/broad-cast/store-num")
    Observable<BaseBean<JSONObject>> broadCastStoreNum(@Query("type") String type);

    /**
     * The broadcast selection is sent as query pairs of a GET request, built from the map.
     */
    @GET("/app/broad-cast/choose")
    Observable<BaseBean<Object>> broadCastChoose(@QueryMap Map<String, String> map);

    /**
     * The map is the converted request body. This call and openBroadCast below differ only by
     * path.
     */
    @POST("/app/broad-cast/close-broad-cast")
    Observable<BaseBean<Object>> closeBroadCast(@Body Map<String, Object> braodCastBean);

    @POST("/app/broad-cast/open-broad-cast")
    Observable<BaseBean<Object>> openBroadCast(@Body Map<String, Object> braodCastBean);

    /**
     * This is form-encoded, unlike the two body-based broadcast calls above, so the map values
     * must already be strings.
     */
    @FormUrlEncoded
    @POST("/app/broad-cast/cloud-speaker")
    Observable<BaseBean<Object>> broadCastCloudSpeaker(@FieldMap Map<String, String> map);

    /**
     * This and the next seven report calls each take their filters wholly from the QueryMap.
     * Finance summaries share ReportMerchantFinanceBean at every level, so one parser serves the
     * merchant, group, store and staff replies.
     */
    @GET("/app/report/finance/merchant")
    Observable<BaseBean<ReportMerchantFinanceBean>> reportMerchantFinance(@QueryMap Map<String, String> map);//商户财务汇总

    @GET("/app/report/operating/merchant")
    Observable<BaseBean<ReportMerchantOperateBean>> reportMerchantOperate(@QueryMap Map<String, String> map);//商户经营汇总

    @GET("/app/report/finance/group")
    Observable<BaseBean<ReportMerchantFinanceBean>> reportGroupFinance(@QueryMap Map<String, String> map);//集团财务汇总

    @GET("/app/report/operating/group")
    Observable<BaseBean<ReportMerchantOperateBean>> reportGroupOperate(@QueryMap Map<String, String> map);//集团经营汇总

    @GET("/app/report/finance/store")
    Observable<BaseBean<ReportMerchantFinanceBean>> reportStoreFinance(@QueryMap Map<String, String> map);//门店财务汇总

    @GET("/app/report/operating/store")
    Observable<BaseBean<ReportMerchantOperateBean>> reportStoreOperate(@QueryMap Map<String, String> map);//门店经营汇总

    @GET("/app/report/finance/staff")
    Observable<BaseBean<ReportMerchantFinanceBean>> reportStaffFinance(@QueryMap Map<String, String> map);//员工财务汇总

    /**
     * Staff operating data uses its own bean, while the merchant, group and store operating
     * summaries share ReportMerchantOperateBean.
     */
    @GET("/app/report/operating/staff")
    Observable<BaseBean<ReportStaffOperateBean>> reportStaffOperate(@QueryMap Map<String, String> map);//员工经营汇总

    /**
     * The reply is a raw JSON array of regions under the given p_code, which is omitted when null.
     */
    @GET("/app/common/region/area")
    Observable<BaseBean<JSONArray>> regionList(@Query("p_code") String p_code);

    @GET("/app/alipay/auth")
    Observable<BaseBean<AliAuthInfoBean>> aliAuthInfo(@Query("auth") String auth);

    /**
     * Both values are form fields posted to the auth-URL path; the reply is a raw JSON object.
     */
    @FormUrlEncoded
    @POST("/app/ali-auth/get-ali-oauth-url")
    Observable<BaseBean<JSONObject>> getAliOauthUrl(@Field("plat_type") String plat_type, @Field("url_schema") String url_schema);

    /**
     * Parameters for the dynamic QR code go in the URL query through the map.
     */
    @GET("/app/pay/pay/create-dynamic-qr")
    Observable<BaseBean<JSONObject>> createDynamicQr(@QueryMap Map<String, String> map);

    @GET("/app/common/version/version-check")
    Observable<BaseBean<JSONObject>> versionCheck();

    /**
     * The token is posted back as a form field. payToken2 below instead fetches a token with a GET
     * on another path.
     */
    @FormUrlEncoded
    @POST("/app/pay/pay/get-pay-token")
    Observable<BaseBean<JSONObject>> payToken(@Field("pay_token") String pay_token);

    @GET("/app/restaurant/order/get-pay-token")
    Observable<BaseBean<PayTokenBean>> payToken2();

    /**
     * The type field selects the switch action; the reply is kept as raw JSON.
     */
    @FormUrlEncoded
    @POST("/app/ant-check-later/switch-status")
    Observable<BaseBean<JSONObject>> huaBeiSwitch(@Field("type") String type);

    @GET("/app/ant-check-later/get-rate")
    Observable<BaseBean<JSONObject>> huaBeiRate();

    /**
     * The limit is sent as a String, so the caller controls its formatting.
     */
    @FormUrlEncoded
    @POST("/app/ant-check-later/setting-limit-money")
    Observable<BaseBean<JSONObject>> huaBeiSettingLimitMoney(@Field("limit_money") String limit_money);

    @FormUrlEncoded
    @POST("/app/ant-check-later/setting-commission-bearer")
    Observable<BaseBean<JSONObject>> huaBeiSettingCommissionBearer(@Field("commission_bearer") String commission_bearer);

    @GET("/app/ant-check-later/get-setting-info")
    Observable<BaseBean<HuaBeiSettingBean>> getHuaBeiSettingInfo();

    @GET("/app/ant-check-later/apply")
    Observable<BaseBean<JSONObject>> huaBeiApply();

    /**
     * The amount is passed as a query String, and the reply parses into the installment details
     * bean.
     */
    @GET("/app/ant-check-later/installment-details")
    Observable<BaseBean<HuaBeiInstallmentDetailsBean>> huaBeiInstallMentDetails(@Query("amount") String amount);

    /**
     * This is sent with its own baseUrl header, and tenant_num travels in the query.
     */
    @GET("/tenantapi/eachend/eachend-public/get-config-info")
    @Headers("baseUrl:https://tenantapi.merchant-service.example")
    Observable<BaseBean<IsvBean>> isvRequest(@Query("tenant_num") String tenant_num);

    /**
     * The Java argument sn is sent under the query name device_sn.
     */
    @GET("/app/my/terminal/pyp-activity")
    Observable<BaseBean<Active1027>> getActiveDetail(@Query("device_sn") String sn);

    /**
     * The signing data goes as a converted body map of strings.
     */
    @POST("/app/my/terminal/pyp-sign")
    Observable<BaseBean<DeviceSignBean>> deviceSign(@Body Map<String, String> map);

    /**
     * This uses the same body-map form as deviceSign, sent to the transfer path.
     */
    @POST("/app/my/terminal/pyp-transfer")
    Observable<BaseBean<Object>> changeBind(@Body Map<String, String> map);

    @GET("/app/my/draw/draw-info")
    Observable<BaseBean<JSONObject>> drawInfo();

    /**
     * Both amount and pwd are sent as query parameters of a GET request.
     */
    @GET("/app/my/draw/with-draw")
    Observable<BaseBean<WithDrawBean>> withDraw(@Query("amount") String amount, @Query("pwd") String pwd);

    /**
     * Paging uses page and page_num, both ints that are always sent.
     */
    @GET("/app/my/draw/draw-list")
    Observable<BaseBean<DrawListBean>> drawList(@Query("page") int page, @Query("page_num") int page_num);

    @GET("/app/notice/number")
    Observable<BaseBean<JSONObject>> noticeNum();

    /**
     * notice_id is omitted from the URL when null.
     */
    @GET("/app/notice/update-status")
    Observable<BaseBean<Object>> noticeUpdateStatus(@Query("notice_id") String notice_id);

    /**
     * Both page and size are primitives and always present.
     */
    @GET("/app/notice/list")
    Observable<BaseBean<JSONObject>> noticeList(@Query("page") int page, @Query("size") int size);

    /**
     * The push data is posted as a converted map body.
     */
    @POST("/app/auth/push-object")
    Observable<BaseBean<Object>> savePushInfo(@Body Map<String, String> map);

    /**
     * This reads card data with operation_type. updateMemberCardInfo below posts to the same path
     * with a map, so the fields sent decide the action.
     */
    @FormUrlEncoded
    @POST("/app/card/card")
    Observable<BaseBean<MemberCardInfoBean>> memberCardInfo(@Field("operation_type") String type);

    /**
     * Every map value must be non-null or Retrofit throws before sending.
     */
    @FormUrlEncoded
    @POST("/app/card/card")
    Observable<BaseBean<Object>> updateMemberCardInfo(@FieldMap Map<String, String> param);

    /**
     * A null timeType or storeNum is dropped from the query.
     */
    @GET("/app/customer-analysis/stat")
    Observable<BaseBean<JSONObject>> customerStatistics(@Query("time_type") String timeType, @Query("store_num") String storeNum);

    /**
     * page is always sent, and the three String filters are omitted when null.
     */
    @GET("/app/customer-analysis/list")
    Observable<BaseBean<CustomerListBean>> customers(@Query("time_type") String timeType, @Query("type") String type, @Query("page") int page, @Query("store_num") String store_num);

    /**
     * The reply is parsed into a list of CustomerRecordBean, filtered by time_type and open_id.
     */
    @GET("/app/customer-analysis/order-list")
    Observable<BaseBean<List<CustomerRecordBean>>> customerRecords(@Query("time_type") String timeType, @Query("open_id") String openId);

    @GET("/app/restaurant/config/is-open")
    Observable<BaseBean<WaiMaiDataBean>> getWaiMaiDate();

    /**
     * The order data goes as a converted body map. The reply payload is treated as Object.
     */
    @POST("/app/restaurant/order/store")
    Observable<BaseBean<Object>> createModelOrder(@Body Map<String, String> map);

    /**
     * This is sent with a payment host header and a body map, and the reply is parsed into
     * WaiMaiModelPayBean.
     */
    @POST("/genpay/pay/app-pay")
    @Headers("baseUrl:https://payapi.merchant-service.example")
    Observable<BaseBean<WaiMaiModelPayBean>> waiMaiModelPay(@Body Map<String, String> param);

    /**
     * The marketing host header applies to this and the other marketing coupon and member calls
     * below. Filters come only from the map.
     */
    @GET("/app/coupons")
    @Headers("baseUrl:https://marketingapi.merchant-service.example")
    Observable<BaseBean<CouponListBean>> couponList(@QueryMap Map<String, String> paramMap);

    /**
     * This is a POST with no arguments, so an empty body is sent; the same holds for
     * couponWeekList.
     */
    @POST("/app/coupon/get-color")
    Observable<BaseBean<List<CouponColorBean>>> couponColor();

    @POST("/app/coupon/get-week-list")
    Observable<BaseBean<List<ChooseTimeBean>>> couponWeekList();

    /**
     * All coupon settings arrive through the map, which must contain no null values.
     */
    @FormUrlEncoded
    @POST("/app/coupon/add-coupon")
    Observable<BaseBean<Object>> couponAdd(@FieldMap Map<String, String> param);

    /**
     * The coupon is identified by trans_id in the form body.
     */
    @FormUrlEncoded
    @POST("/app/coupon/coupon-detail")
    Observable<BaseBean<CouponDetailBean>> couponDetail(@Field("trans_id") String transId);

    @FormUrlEncoded
    @POST("/app/coupon/edit-coupon")
    Observable<BaseBean<Object>> couponEdit(@FieldMap Map<String, String> param);

    /**
     * The coupon is consumed through a GET request, with coupon_num and type in the query.
     */
    @GET("/app/coupons/consume")
    @Headers("baseUrl:https://marketingapi.merchant-service.example")
    Observable<BaseBean<Object>> couponWriteOff(@Query("coupon_num") String couponNum, @Query("type") String type);

    @GET("/app/coupons/member-show")
    @Headers("baseUrl:https://marketingapi.merchant-service.example")
    Observable<BaseBean<CouponWriteOffDetailBean>> couponWriteOffDetail(@Query("coupon_num") String code);

    /**
     * The price is a String in the query, and the reply is a string map, so every value in it must
     * convert to a String.
     */
    @GET("/app/coupons/discount-price")
    @Headers("baseUrl:https://marketingapi.merchant-service.example")
    Observable<BaseBean<Map<String, String>>> calcMoney(@Query("coupon_num") String couponNum, @Query("price") String price);

    @GET("/app/coupons/consume-index")
    @Headers("baseUrl:https://marketingapi.merchant-service.example")
    Observable<BaseBean<CouponWriteOffListBean>> couponWriteOffList(@QueryMap Map<String, String> map);

    /**
     * The id fills the {id} segment and is percent-encoded, so an id like "a/b" becomes a%2Fb
     * instead of adding a path level.
     */
    @GET("/app/coupons/{id}/qrcode")
    @Headers("baseUrl:https://marketingapi.merchant-service.example")
    Observable<BaseBean<AddMemberBean>> couponSpread(@Path("id") String id);

    /**
     * This uses the default host, unlike the member calls sent to the marketing host.
     */
    @GET("/app/member/balance-records")
    Observable<BaseBean<MemberConsumptionBalanceBean>> memberBalanceList(@QueryMap Map<String, String> map);

    /**
     * The Java argument addSub is sent under the field name deal_mount.
     */
    @FormUrlEncoded
    @POST("/app/card/balance-modify")
    Observable<BaseBean<JSONObject>> memberBalanceModify(@Field("member_num") String memberNum, @Field("deal_mount") String addSub);

    /**
     * The type is passed in the query, and the reply is parsed into AddMemberBean.
     */
    @GET("/app/wechat-card/qrcode")
    @Headers("baseUrl:https://marketingapi.merchant-service.example")
    Observable<BaseBean<AddMemberBean>> memberAdd(@Query("type") String type);

    @GET("/app/members")
    @Headers("baseUrl:https://marketingapi.merchant-service.example")
    Observable<BaseBean<MemberListBean>> memberList(@QueryMap Map<String, String> map);

    /**
     * The id is encoded into the path segment, as in couponSpread.
     */
    @GET("/app/members/{id}")
    @Headers("baseUrl:https://marketingapi.merchant-service.example")
    Observable<BaseBean<MemberCardDetailBean>> memberCardDetail(@Path("id") String id);

    /**
     * The id fills the path while the map adds query pairs; a null value in the map throws.
     */
    @GET("/app/members/{id}/bonus")
    @Headers("baseUrl:https://marketingapi.merchant-service.example")
    Observable<BaseBean<MemberConsumptionIntegralBean>> memberIntegralList(@Path("id") String id, @QueryMap Map<String, String> map);

    /**
     * This is a PUT whose body is the converted map, addressed by the same path as
     * memberIntegralList.
     */
    @Headers("baseUrl:https://marketingapi.merchant-service.example")
    @PUT("/app/members/{id}/bonus")
    Observable<BaseBean<Object>> memberIntegralModify(@Path("id") String id, @Body Map<String, String> map);

    /**
     * The keyword travels in the query, and the reply reuses the member detail bean.
     */
    @GET("/app/members/search")
    @Headers("baseUrl:https://marketingapi.merchant-service.example")
    Observable<BaseBean<MemberCardDetailBean>> memberCardDetailSearch(@Query("keyword") String keyword);

    /**
     * The phone number is sent as a query parameter of a GET request.
     */
    @GET("/app/profile/update-phone")
    Observable<BaseBean<Object>> profileUpdatePhone(@Query("phone") String phone);

    // 扫码支付
    @Headers("baseUrl:https://marketingapi.merchant-service.example")
    @POST("/app/members/order")
    Observable<BaseBean<JSONObject>> barcodePay(@Body Map<String, String> map);

    // 获取频次群组，员工
    @GET("/app/card/time-card/store-and-group")
    Observable<BaseBean<FrequencyGroupStores>> getFrequencyFilterData();

    // 获取频次年卡列表
    @GET("/app/card/time-card/cards-list")
    Observable<BaseBean<PageBean<FrequencyCardListBean>>> getFrequencyCardData(@Query("group_num") String groupNum,
                                                                               @Query("store_num") String storeNum,
                                                                               @Query("start_time") String startTime,
                                                                               @Query("end_time") String endTime,
                                                                               @Query("page") int page,
                                                                               @Query("size") int size,
                                                                               @Query("is_all") int isAll);

    // 评价 - 获取列表
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    @POST("/broadcasting/v1/mini/merchant/evaluation/pageByMerchantId")
    Observable<BaseBean<PageBean<EvaluationBean>>> getEvaluationList(@Body Map<String, String> map);

    // 评价 - 回复
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    @POST("/broadcasting/v1/mini/merchant/evaluation/replyEvaluate")
    Observable<BaseBean<Boolean>> sendEvaluationRepeat(@Body Map<String, String> map);

    // 评价 - 删除回复
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    @POST("/broadcasting/v1/mini/merchant/evaluation/deleteReplayById")
    Observable<BaseBean<Boolean>> evaluationDeleteRepeat(@Query("evaluateId") String evaluateId);

    /**
     * This is a POST without parameters, so the body is empty, and the payload is parsed as an
     * Integer.
     */
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    @POST("/broadcasting/v1/mini/merchant/evaluation/countUnread")
    Observable<BaseBean<Integer>> evaluattionNumber();

    /**
     * The report content goes as a converted body map, and the payload is a Boolean.
     */
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    @POST("/broadcasting/v1/mini/merchant/evaluation/report")
    Observable<BaseBean<Boolean>> evaluation110(@Body Map<String, String> map);

    // 商家入驻状态
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    @POST("/broadcasting/v1/app/merchant/join-status")
    Observable<BaseBean<LocalLifeJoinState>> checkJoinState();

    // 商家入驻 - 获取入驻审核结果
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    @GET("/broadcasting/v1/app/merchant/details-review")
    Observable<BaseBean<MerchantRequest>> getJoinHistory(@Query("merchantId") String merchantId);

    // 商家入驻 - 提交申请
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    @POST("/broadcasting/v1/app/merchant/add-merchant-join")
    Observable<BaseBean<Object>> joinLocalLife(@Body MerchantRequest resquest);

    // 入驻 - 图片上传
    @Multipart
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    @POST("/broadcasting/v1/mini/oss/small/image")
    Observable<BaseBean<LocalLifeMedia>> uploadImgLocalLife2M(@Part MultipartBody.Part param);

    // 入驻 - 视频上传
    @Multipart
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    @POST("/broadcasting/v1/mini/oss/large/video")
    Observable<BaseBean<LocalLifeMedia>> uploadVideoLocalLife100M(@Part MultipartBody.Part param);

    /**
     * Longitude and latitude travel joined in one query string, whose format the caller supplies;
     * the payload is a plain String.
     */
    @GET("/broadcasting/v1/index/tmap/regeo")
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    Observable<BaseBean<String>> latLngToAddress(@Query("lngAndLat") String lngAndLat);

    /**
     * mode is omitted from the query when null.
     */
    @GET("/broadcasting/v1/index/tmap/get/token")
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    Observable<BaseBean<JSONObject>> requestMapKey(@Query("mode") String mode);

    /**
     * recordId only fills the path, so this POST sends an empty body.
     */
    @POST("/broadcasting/v1/boss/escaperoom/script/refund/{recordId}")
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    Observable<BaseBean<Boolean>> backJoin(@Path("recordId") String recordId);

    /**
     * current and pageSize are ints and always sent; null dates are left out of the URL.
     */
    @GET("/broadcasting/v1/app/order/appoint/list")
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    Observable<BaseBean<PageBean<LocalLifeIntention>>> getLocalLifeIntentionList(@Query("current") int current,
                                                                                 @Query("pageSize") int pageSize,
                                                                                 @Query("endDate") String endDate,
                                                                                 @Query("startDate") String startDate);


    // 本地生活 - 拼团 - 剧本录入已报名列表（分页）
    @GET("/broadcasting/v1/app/escape/room/script/group")
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    Observable<BaseBean<PageBean<LocalLifeSecretJoinBean>>> getLocalLifeSecretJoinList(@Query("current") int current,
                                                                                       @Query("pageSize") int pageSize,
                                                                                       @Query("date") String date,
                                                                                       @Query("topicId") String topicId);

    // 本地生活 - 拼团 - 已结束拼团卖出的剧本
    @GET("/broadcasting/v1/app/escape/room/script/groupSale")
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    Observable<BaseBean<LocalLifeSecretJoinUserBean>> getLocalLifeSecretJoinUserList(@Query("scheduleId") String scheduleId);

    // 本地生活 - 已上架的剧本（分页）
    @GET("/broadcasting/v1/app/escape/room/script/page")
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    Observable<BaseBean<PageBean<LocalLifeSecretBean>>> getLocalLifeSecretList(@Query("current") int current,
                                                                               @Query("pageSize") int pageSize);

    // 本地生活 - 已卖出的剧本（分页）
    @GET("/broadcasting/v1/app/escape/room/script/sale")
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    Observable<BaseBean<PageBean<LocalLifeSecretSoldBean>>> getLocalLifeSecretSoldList(@Query("current") int current,
                                                                                       @Query("pageSize") int pageSize,
                                                                                       @Query("type") String type,
                                                                                       @Query("topicId") String topicId,
                                                                                       @Query("nameOrMobile") String nameOrMobile,
                                                                                       @Query("endDate") String endDate,
                                                                                       @Query("startDate") String startDate);

    // 本地生活 - 剧本退款操作
    @POST("/broadcasting/v1/app/merchant/check/refund/{recordId}")
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    Observable<BaseBean<Boolean>> backRedeemSecret(@Path("recordId") String recordId);

    // 本地生活 - 拼团 - 退团
    @POST("/broadcasting/v1/app/merchant/check/group/launch")
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    Observable<BaseBean<Boolean>> backRedeemGroupMeal(@Body Map<String, String> map);

    /**
     * This is sent with the admin host header and a converted body map, and the reply is a string
     * map.
     */
    @Headers("baseUrl:https://adminapi.merchant-service.example")
    @POST("/web/eachend/public/index")
    Observable<BaseBean<Map<String, String>>> sendMessage(@Body Map<String, String> map);

    // 优惠券服务金额计算
    @GET("/app/marketing/franchisee-coupon/amount-calc")
    Observable<BaseBean<Map<String, String>>> franchiseeCalcMoney(@Query("coupon_num") String couponNum, @Query("amount") String amount);

    /**
     * This shares its path with the three-argument overload further down. Since null query values
     * are omitted, calling that overload with null amount and remark sends the same URL as this
     * one.
     */
    @GET("/app/marketing/franchisee-coupon/write-off")
    Observable<BaseBean<Map<String, String>>> franchiseeCouponWriteOff(@Query("code") String code);

    /**
     * Unlike every other path here, this one has no leading slash, so Retrofit resolves it against
     * the base URL's own path rather than the host root.
     */
    @GET("app/mall/check")
    Observable<BaseBean<Map<String, String>>> miniMall();

    // 本地生活 - 兑换类产品搜索
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    @GET("/broadcasting/v1/mini/merchant/check/product/{checkCode}")
    Observable<BaseBean<LocalLifeRedeem>> getLocalLifeRedeemDetail(@Path("checkCode") String checkCode);

    // 本地生活 - 兑换类产品核销
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    @POST("/broadcasting/v1/mini/merchant/check/product")
    Observable<BaseBean<Boolean>> localLifeRedeem(@Body Map<String, String> map);

    // 本地生活 - 兑换类已核销列表
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    @GET("/broadcasting/v1/mini/merchant/check/records")
    Observable<BaseBean<PageBean<LocalLifeRedeemHistory>>> localLifeRedeemList(@Query("current") int current,
                                                                               @Query("pageSize") int pageSize);

    // 本地生活 - 商家列表选择
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    @POST("/broadcasting/v1/app/merchant/select-merchant")
    Observable<BaseBean<List<LocalLifeStore>>> localLifeStoreList();

    // 服务状态 - 核销记录
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    @GET("/broadcasting/v1/app/statistics/page")
    Observable<BaseBean<PageBean<RedeemLocalLifeRecordsBean>>> localLifeRedeemRecordsList(@Query("current") int current,
                                                                                          @Query("pageSize") int pageSize,
                                                                                          @Query("type") String type,
                                                                                          @Query("endDate") String endDate,
                                                                                          @Query("startDate") String startDate,
                                                                                          @Query("nameOrCode") String nameOrCode);

    // 服务状态 - 核销记录(内部)
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    @GET("/broadcasting/v1/app/statistics/page/Detail")
    Observable<BaseBean<PageBean<RedeemLocalLifeRecordsInsideBean>>> localLifeRedeemRecordsInsideList(@Query("id") String id,
                                                                                                      @Query("current") int current,
                                                                                                      @Query("pageSize") int pageSize,
                                                                                                      @Query("endDate") String endDate,
                                                                                                      @Query("startDate") String startDate,
                                                                                                      @Query("type") String type);

    // 本地生活 - 券反核销退款
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    @POST("/broadcasting/v1/general/coupons-check-records/reverse-refund-coupons")
    Observable<BaseBean<Object>> backRedeemTicket(@Body Map<String, String> map);

    // 本地生活 - 无限次次卡反核销
    @Headers("baseUrl:https://broadcastingwebapi.merchant-service.example")
    @POST("/broadcasting/v1/app/merchant/check/reback/{id}")
    Observable<BaseBean<Boolean>> backRedeemTimes(@Path("id") String id);

    /**
     * The code goes in the query, and the reply is parsed into FranchiseeCouponBean.
     */
    @GET("/app/marketing/franchisee-coupon/info")
    Observable<BaseBean<FranchiseeCouponBean>> franchiseeCouponDetail(@Query("code") String code);

    /**
     * This adds amount and remark to the code. Each is omitted when null.
     */
    @GET("/app/marketing/franchisee-coupon/write-off")
    Observable<BaseBean<Map<String, String>>> franchiseeCouponWriteOff(@Query("code") String code, @Query("amount") String amount, @Query("remark") String remark);

    /**
     * page is always present in the query.
     */
    @GET("/app/marketing/franchisee-coupon/write-off-records")
    Observable<BaseBean<FranchiseeHistoryBean>> franchiseeHistory(@Query("page") int page);

    /**
     * page is sent alongside the map entries. If the map also holds a "page" key, both pairs
     * appear in the URL.
     */
    @GET("/app/marketing/franchisee-coupon-stat/list")
    Observable<BaseBean<MainBusinessBean>> mainBusinessStatistics(@Query("page") int page, @QueryMap Map<String, String> paramMap);

    /**
     * All filters come from the map, with no separate page argument.
     */
    @GET("/app/marketing/franchisee-coupon-stat/detail")
    Observable<BaseBean<FranchiseeBusinessBean>> franchiseeBusinessStatistics(@QueryMap Map<String, String> paramMap);

    /**
     * This and the calls below go to the host in their header. The map builds the query, so none
     * of its values may be null.
     */
    @Headers("baseUrl:https://ucapi.merchant-service.example")
    @GET("/public/retrieve/send-mobile-code")
    Observable<BaseBean<JSONObject>> sendUpdatePwdCode(@QueryMap Map<String, String> param);

    @Headers("baseUrl:https://ucapi.merchant-service.example")
    @POST("/public/retrieve/update-password")
    Observable<BaseBean<Object>> forgetPwd(@Body Map<String, String> map);

    /**
     * The login data goes as a converted body map to the access-user path. loginAuthMain below
     * uses the user path instead.
     */
    @Headers("baseUrl:https://ucapi.merchant-service.example")
    @POST("/public/access-user/login-auth")
    Observable<BaseBean<JSONObject>> loginAuthAccess(@Body Map<String, String> map);

    /**
     * The map is the body while userNum lands in the URL query, so one request carries data in
     * both places.
     */
    @Headers("baseUrl:https://ucapi.merchant-service.example")
    @POST("/public/access-user/update-password")
    Observable<BaseBean<Object>> accessUserUpdatePwd(@Body Map<String, String> map, @Query("user_num") String userNum);

    @Headers("baseUrl:https://ucapi.merchant-service.example")
    @POST("/public/user/login-auth")
    Observable<BaseBean<JSONObject>> loginAuthMain(@Body Map<String, String> map);

    /**
     * Parameter order does not matter to Retrofit; user_num still goes to the query and the map to
     * the body.
     */
    @Headers("baseUrl:https://ucapi.merchant-service.example")
    @POST("/public/user/get-nauth-token")
    Observable<BaseBean<JSONObject>> verifyPwd(@Query("user_num") String userNum, @Body Map<String, String> map);

    @Headers("baseUrl:https://ucapi.merchant-service.example")
    @POST("/public/user/bind-mobile")
    Observable<BaseBean<Object>> updatePhone(@Body Map<String, String> map);

    /**
     * Both mobile and send_type are query parameters of a GET request.
     */
    @Headers("baseUrl:https://ucapi.merchant-service.example")
    @GET("/public/user/send-mobile-code")
    Observable<BaseBean<Object>> updatePhoneSendSms(@Query("mobile") String mobile, @Query("send_type") String send_type);

    /**
     * This has the same split as accessUserUpdatePwd, with the body map and user_num in the query,
     * sent on the user path.
     */
    @Headers("baseUrl:https://ucapi.merchant-service.example")
    @POST("/public/user/update-password")
    Observable<BaseBean<Object>> updatePwd(@Body Map<String, String> map, @Query("user_num") String userNum);

    /**
     * The project code filters the classifications and is omitted when null.
     */
    @Headers("baseUrl:https://adminapi.merchant-service.example")
    @GET("/web/eachend/public/product-list")
    Observable<BaseBean<List<VideoClassifyBean>>> videoClassify(@Query("project_code") String projectCode);

    /**
     * Every filter for the list comes from the map.
     */
    @Headers("baseUrl:https://adminapi.merchant-service.example")
    @GET("/web/eachend/public/video-list")
    Observable<BaseBean<VideoListBean>> videoList(@QueryMap Map<String, String> map);

    /**
     * The video id is sent in the query, and the reply is left as raw JSON.
     */
    @Headers("baseUrl:https://adminapi.merchant-service.example")
    @GET("/web/eachend/public/browse-num")
    Observable<BaseBean<JSONObject>> browseNum(@Query("video_id") String videoId);

    /**
     * The feedback is posted as a converted body map, and the payload is read as Object.
     */
    @Headers("baseUrl:https://adminapi.merchant-service.example")
    @POST("/web/eachend/public/edit-feedback")
    Observable<BaseBean<Object>> videoFeedback(@Body Map<String, String> map);
}
