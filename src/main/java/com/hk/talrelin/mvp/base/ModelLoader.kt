/*
 * Wraps the app's remote HTTP calls so that presenters can get an RxJava Observable for each one
 * without touching Retrofit directly. Each method may shape its arguments into a map, a multipart
 * part or a combined string, then forwards them to RetrofitFactory.instance.api(). Most methods
 * then pipe the result through one of three response helpers. io2main keeps the BaseBean envelope,
 * resultIo2Main hands the caller the bare payload type, and resultEmptyIo2Main keeps
 * BaseBean<Any>. The class holds no state of its own, and only getPayToken reads a stored value,
 * from SPUtils.
 */
package com.hk.talrelin.mvp.base

import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.hk.talrelin.bean.Active1027
import com.hk.talrelin.bean.AddMemberBean
import com.hk.talrelin.bean.AliAuthInfoBean
import com.hk.talrelin.bean.BannerBean
import com.hk.talrelin.bean.BroadCastStaffBean
import com.hk.talrelin.bean.BusinCode
import com.hk.talrelin.bean.ChannelRateBean
import com.hk.talrelin.bean.ChooseStoreBean
import com.hk.talrelin.bean.ChooseTimeBean
import com.hk.talrelin.bean.CouponColorBean
import com.hk.talrelin.bean.CouponDetailBean
import com.hk.talrelin.bean.CustomerListBean
import com.hk.talrelin.bean.CustomerRecordBean
import com.hk.talrelin.bean.DeviceSignBean
import com.hk.talrelin.bean.DrawListBean
import com.hk.talrelin.bean.EvaluationBean
import com.hk.talrelin.bean.FinanceDetailBean
import com.hk.talrelin.bean.FinanceOrderListBean
import com.hk.talrelin.bean.FinanceRecordsBean
import com.hk.talrelin.bean.FinanceStaffListBean
import com.hk.talrelin.bean.FranchiseeCouponBean
import com.hk.talrelin.bean.FranchiseeHistoryBean
import com.hk.talrelin.bean.FrequencyCardListBean
import com.hk.talrelin.bean.FrequencyGroupStores
import com.hk.talrelin.bean.GroupLeaderListBean
import com.hk.talrelin.bean.GroupListBean
import com.hk.talrelin.bean.HomeStoreListBean
import com.hk.talrelin.bean.HomeStoreObjectListBean
import com.hk.talrelin.bean.HuaBeiInstallmentDetailsBean
import com.hk.talrelin.bean.HuaBeiSettingBean
import com.hk.talrelin.bean.IsvBean
import com.hk.talrelin.bean.LocalLifeIntention
import com.hk.talrelin.bean.LocalLifeJoinState
import com.hk.talrelin.bean.LocalLifeMedia
import com.hk.talrelin.bean.LocalLifeRedeem
import com.hk.talrelin.bean.LocalLifeRedeemHistory
import com.hk.talrelin.bean.LocalLifeSecretBean
import com.hk.talrelin.bean.LocalLifeSecretJoinBean
import com.hk.talrelin.bean.LocalLifeSecretJoinUserBean
import com.hk.talrelin.bean.LocalLifeSecretSoldBean
import com.hk.talrelin.bean.LocalLifeStore
import com.hk.talrelin.bean.LoginBean
import com.hk.talrelin.bean.MemberCardDetailBean
import com.hk.talrelin.bean.MemberCardInfoBean
import com.hk.talrelin.bean.MemberConsumptionBalanceBean
import com.hk.talrelin.bean.MemberConsumptionIntegralBean
import com.hk.talrelin.bean.MemberListBean
import com.hk.talrelin.bean.MerchantRequest
import com.hk.talrelin.bean.OrderRecordBean
import com.hk.talrelin.bean.PayTokenBean
import com.hk.talrelin.bean.RedeemLocalLifeRecordsBean
import com.hk.talrelin.bean.RedeemLocalLifeRecordsInsideBean
import com.hk.talrelin.bean.ReportMerchantFinanceBean
import com.hk.talrelin.bean.ReportMerchantOperateBean
import com.hk.talrelin.bean.StaffGroupBean
import com.hk.talrelin.bean.StaffInfoBean
import com.hk.talrelin.bean.StoreGroupInfoBean
import com.hk.talrelin.bean.StoreKeeperBean
import com.hk.talrelin.bean.StoreListBean
import com.hk.talrelin.bean.TerminalCategoriesBean
import com.hk.talrelin.bean.TerminalNameBean
import com.hk.talrelin.bean.TerminalStoreBean
import com.hk.talrelin.bean.TransactionDetailBean
import com.hk.talrelin.bean.UploadImgBean
import com.hk.talrelin.bean.VideoClassifyBean
import com.hk.talrelin.bean.VideoListBean
import com.hk.talrelin.bean.VoiceStoreBean
import com.hk.talrelin.bean.WaiMaiDataBean
import com.hk.talrelin.bean.WaiMaiModelPayBean
import com.hk.talrelin.bean.WithDrawBean
import com.hk.talrelin.exts.io2main
import com.hk.talrelin.exts.resultEmptyIo2Main
import com.hk.talrelin.exts.resultIo2Main
import com.hk.talrelin.http.BaseBean
import com.hk.talrelin.http.PageBean
import com.hk.talrelin.http.RetrofitFactory
import com.hk.talrelin.util.SPUtils

import io.reactivex.Observable

import java.io.File

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Has no fields and no constructor arguments, so any number of instances behave alike. Every
 * method looks up RetrofitFactory.instance.api() again on each call instead of caching the
 * service.
 */
class ModelLoader {

    /**
     * tenant_num may be null and is handed to the API unchanged, with no check here.
     */
    fun isvRequest(tenant_num: String?): Observable<BaseBean<IsvBean>> {
        return RetrofitFactory.instance.api().isvRequest(tenant_num).io2main()
    }

    /**
     * The map built by the caller is forwarded as is, and the reply is an untyped JSONObject, so
     * callers must read its fields by key.
     */
    fun loginAuthMain(map: Map<String, String>): Observable<BaseBean<JSONObject>> {
        return RetrofitFactory.instance.api().loginAuthMain(map).io2main()
    }

    /**
     * Same shape as loginAuthMain (a caller map in, a JSONObject out) but it calls the
     * loginAuthAccess endpoint.
     */
    fun loginAuthAccess(map: Map<String, String>): Observable<BaseBean<JSONObject>> {
        return RetrofitFactory.instance.api().loginAuthAccess(map).io2main()
    }

    /**
     * Both arguments are nullable and are passed straight through to the API call.
     */
    fun login(nauth_token: String?, app_uid: String?): Observable<BaseBean<LoginBean>> {
        return RetrofitFactory.instance.api().login(nauth_token, app_uid).io2main()
    }

    fun sendUpdatePwdCode(phone: String): Observable<BaseBean<JSONObject>> {
        // The phone number is sent under the "mobile" key, for example "13800000000" becomes
        // {mobile=13800000000}.
        val map = HashMap<String, String>()
        map["mobile"] = phone
        return RetrofitFactory.instance.api().sendUpdatePwdCode(map).io2main()
    }

    fun forgetPwd(phone: String, code: String, pwd: String): Observable<BaseBean<Any>> {
        // The one pwd value fills both "password" and "con_password", so the confirmation always
        // equals the new password here; any check that two typed entries match must run before
        // this call.
        val map = HashMap<String, String>()
        map["vcode"] = code
        map["mobile"] = phone
        map["password"] = pwd
        map["con_password"] = pwd
        return RetrofitFactory.instance.api().forgetPwd(map).io2main()
    }


    fun homeToday(storeNum: String): Observable<BaseBean<JSONObject>> {
        // Unlike its neighbours, this returns the API observable with no io2main step, so whatever
        // that step adds is left to the subscriber.
        return RetrofitFactory.instance.api().homeToday(storeNum)
    }

    fun terminalAdminList(store_name: String?, page: Int, size: Int): Observable<BaseBean<JSONObject>> {
        // store_name may be null; page and size are forwarded unchanged, with no range check on
        // either.
        return RetrofitFactory.instance.api().terminalAdminList(store_name, page, size).io2main()
    }

    fun protocolList(
        merchant_num: String?,
        staff_num: String?, position: String?
    ): Observable<BaseBean<JSONObject>> {
        // All three identifiers are nullable and are passed to the API in the same order they
        // arrive.
        return RetrofitFactory.instance.api().protocolList(merchant_num, staff_num, position)
            .io2main()
    }

    /**
     * Fetches one protocol by code; the reply is read by key from a JSONObject.
     */
    fun protocolDetail(code: String?): Observable<BaseBean<JSONObject>> {
        return RetrofitFactory.instance.api().protocolDetail(code).io2main()
    }

    fun basicInfo(
        merchant_num: String?,
        staff_num: String?, position: String?
    ): Observable<BaseBean<JSONObject>> {
        // Takes the same three arguments as protocolList, in the same order, but calls the
        // basicInfo endpoint.
        return RetrofitFactory.instance.api().basicInfo(merchant_num, staff_num, position)
            .io2main()
    }

    fun getAliOauthUrl(url_schema: String?): Observable<BaseBean<JSONObject>> {
        // The first argument is always the literal "h5"; only url_schema comes from the caller.
        return RetrofitFactory.instance.api().getAliOauthUrl("h5", url_schema)
            .io2main()
    }

    /**
     * Takes no arguments, so the request carries nothing beyond what the Retrofit setup adds.
     */
    fun signOut(): Observable<BaseBean<Any>> {
        return RetrofitFactory.instance.api().signOut().io2main()
    }

    fun updatePwd(
        pwd: String,
        repwd: String,
        old_pwd: String,
        user_num: String?
    ): Observable<BaseBean<Any>> {
        // Note the parameter order (new, repeat, old). Unlike forgetPwd, con_password comes from
        // repwd, so two different values can reach the server. user_num travels as a separate
        // argument, not inside the map.
        val map = HashMap<String, String>()
        map["old_password"] = old_pwd
        map["con_password"] = repwd
        map["password"] = pwd
        return RetrofitFactory.instance.api().updatePwd(map, user_num).io2main()
    }

    //子账号详情处修改密码
    fun accessUserUpdatePwd(
        pwd: String,
        repwd: String,
        old_pwd: String,
        user_num: String?
    ): Observable<BaseBean<Any>> {
        // Builds exactly the same three-key map as updatePwd; only the API method called differs.
        val map = HashMap<String, String>()
        map["old_password"] = old_pwd
        map["con_password"] = repwd
        map["password"] = pwd
        return RetrofitFactory.instance.api().accessUserUpdatePwd(map, user_num).io2main()
    }

    fun verifyPwd(user_num: String?, pwd: String): Observable<BaseBean<JSONObject>> {
        // Only the password goes into the map; user_num is passed as its own argument ahead of the
        // map.
        val map = HashMap<String, String>()
        map["password"] = pwd
        return RetrofitFactory.instance.api().verifyPwd(user_num, map).io2main()
    }

    fun updatePhoneSendSms(phone: String?, type: String?): Observable<BaseBean<Any>> {
        // Both phone and type are nullable and are forwarded without checks.
        return RetrofitFactory.instance.api().updatePhoneSendSms(phone, type).io2main()
    }

    fun updatePhone(phone: String?, token: String?, code: String?): Observable<BaseBean<Any>> {
        // The map allows null values, so a null code, token or phone is stored as a null entry
        // under its key rather than being left out here.
        val map = mutableMapOf<String, String?>()
        map["vcode"] = code
        map["nauth_token"] = token
        map["mobile"] = phone
        return RetrofitFactory.instance.api().updatePhone(map).io2main()
    }

    fun profileUpdatePhone(phone: String?): Observable<BaseBean<Any>> {
        // Sends only the phone number; no verification code is part of this call.
        return RetrofitFactory.instance.api().profileUpdatePhone(phone).io2main()
    }

    fun versionCheck(): Observable<BaseBean<JSONObject>> {
        return RetrofitFactory.instance.api().versionCheck().io2main()
    }

    fun joinLocalLife(requestMap: MerchantRequest): Observable<BaseBean<Any>> {
        // Posts the whole MerchantRequest object. getJoinHistory returns the same MerchantRequest
        // type.
        return RetrofitFactory.instance.api().joinLocalLife(requestMap).io2main()
    }

    fun getJoinHistory(merchantId: String?): Observable<BaseBean<MerchantRequest>> {
        // merchantId may be null and is forwarded unchanged.
        return RetrofitFactory.instance.api().getJoinHistory(merchantId).io2main()
    }

    fun businCodeUnbind(code: String?): Observable<BaseBean<Any>> {
        // Unbinds by code; the reply body is typed Any, so callers can rely only on the envelope.
        return RetrofitFactory.instance.api().businCodeUnbind(code).io2main()
    }

    fun terminalCategories(): Observable<BaseBean<List<TerminalCategoriesBean>>> {
        // Returns a typed list of categories. terminalName takes a category id.
        return RetrofitFactory.instance.api().terminalCategories().io2main()
    }

    fun terminalName(categoryId: String?): Observable<BaseBean<List<TerminalNameBean>>> {
        // categoryId may be null and is passed straight through.
        return RetrofitFactory.instance.api().terminalName(categoryId).io2main()
    }

    fun addTerminal(
        device_category: String?,
        device_id: String?,
        device_sn: String?,
        remarks: String?,
        store_num: String?,
        sid: String?,
        qr: String?
    ): Observable<BaseBean<Any>> {
        // All seven values are forwarded positionally in the order received, so swapping two
        // String? arguments at a call site will not be caught by the compiler.
        return RetrofitFactory.instance.api()
            .addTerminal(device_category, device_id, device_sn, remarks, store_num, sid, qr)
            .io2main()
    }

    fun terminalStoreList(
        device_category: String?,
        store_num: String?,
        page: Int,
        size: Int
    ): Observable<BaseBean<List<TerminalStoreBean>>> {
        // device_category and store_num act as filters, and page and size are forwarded for
        // paging.
        return RetrofitFactory.instance.api()
            .terminalStoreList(device_category, store_num, page, size).io2main()
    }

    fun terminalUpdate(
        id: String?,
        remarks: String?,
        status: String?,
        sid: String?
    ): Observable<BaseBean<Any>> {
        // Full form with sid. The three-argument overload below calls the same endpoint with sid
        // set to null.
        return RetrofitFactory.instance.api().terminalUpdate(id, remarks, status, sid).io2main()
    }

    fun getActiveDetail(sn: String?): Observable<BaseBean<Active1027>> {
        // Looks up by serial number and returns a typed Active1027 payload.
        return RetrofitFactory.instance.api().getActiveDetail(sn).io2main()
    }

    fun deviceSign(map: Map<String, String>): Observable<BaseBean<DeviceSignBean>> {
        // The caller-built map is sent unchanged; the reply is typed as DeviceSignBean.
        return RetrofitFactory.instance.api().deviceSign(map).io2main()
    }

    fun terminalUpdate(
        id: String?,
        remarks: String?,
        status: String?
    ): Observable<BaseBean<Any>> {
        // Passes null in the sid slot, so callers without a sid share the four-argument endpoint.
        return RetrofitFactory.instance.api().terminalUpdate(id, remarks, status, null).io2main()
    }

    fun systemUnBind(sn: String?): Observable<BaseBean<Any>> {
        // Unbinds by serial number; the result carries no typed payload.
        return RetrofitFactory.instance.api().systemUnBind(sn).io2main()
    }

    fun terminalDuse(
        id: String?,
        d_use: String?,
        device_category: String?
    ): Observable<BaseBean<Any>> {
        // Forwards id, the d_use value and the category in that order.
        return RetrofitFactory.instance.api().terminalDuse(id, d_use, device_category).io2main()
    }

    fun noticeList(page: Int, size: Int): Observable<BaseBean<JSONObject>> {
        // Paged notice list; the reply is an untyped JSONObject.
        return RetrofitFactory.instance.api().noticeList(page, size).io2main()
    }

    fun noticeUpdateStatus(notice_id: String?): Observable<BaseBean<Any>> {
        // Takes a single notice id; noticeCount further down reads the count from a separate
        // endpoint.
        return RetrofitFactory.instance.api().noticeUpdateStatus(notice_id).io2main()
    }

    fun shiftRecordCurrent(): Observable<BaseBean<JSONObject>> {
        // Reads the current shift record with no arguments.
        return RetrofitFactory.instance.api().shiftRecordCurrent().io2main()
    }

    fun workStatus(): Observable<BaseBean<JSONObject>> {
        // Like homeToday, this returns the raw API observable with no io2main step applied.
        return RetrofitFactory.instance.api().workStatus()
    }

    fun onWork(): Observable<BaseBean<Any>> {
        // onWork yields BaseBean<Any>, while offWork below yields a JSONObject payload, so only
        // the off-work reply carries readable fields.
        return RetrofitFactory.instance.api().onWork().io2main()
    }

    fun offWork(): Observable<BaseBean<JSONObject>> {
        return RetrofitFactory.instance.api().offWork().io2main()
    }

    fun shiftRecordDetail(id: String?): Observable<BaseBean<JSONObject>> {
        // Shift detail and shiftRecordPrint both take the same record id.
        return RetrofitFactory.instance.api().shiftRecordDetail(id).io2main()
    }

    fun shiftRecordPrint(id: String?): Observable<BaseBean<Any>> {
        return RetrofitFactory.instance.api().shiftRecordPrint(id).io2main()
    }

    fun chooseStore(position: String?): Observable<BaseBean<List<ChooseStoreBean>>> {
        // position may be null and is forwarded as the only filter.
        return RetrofitFactory.instance.api().chooseStore(position).io2main()
    }

    fun shiftRecord(
        store_num: String?, start: String?,
        end: String?,
        page: Int,
        size: Int
    ): Observable<BaseBean<JSONObject>> {

        // The store number and the start and end bounds are nullable, and page and size go last,
        // matching the order in the signature.
        return RetrofitFactory.instance.api().shiftRecord(store_num, start, end, page, size)
            .io2main()
    }

    fun staffGroup(): Observable<BaseBean<List<StaffGroupBean>>> {
        // staffGroup and storeGroupList below both return List<StaffGroupBean>, but they call
        // different endpoints.
        return RetrofitFactory.instance.api().staffGroup().io2main()
    }

    fun addStaff(map: Map<String, Any?>): Observable<BaseBean<Any>> {
        // Values in the map may be null or of any type; they are passed on unchanged, so the API
        // layer decides how each is encoded.
        return RetrofitFactory.instance.api().addStaff(map).io2main()
    }

    fun staffQuery(staff_num: String?): Observable<BaseBean<StaffInfoBean>> {
        // Returns a typed StaffInfoBean for one staff number.
        return RetrofitFactory.instance.api().staffQuery(staff_num).io2main()
    }

    fun staffSendMessage(account_mobile: String?, position: String?): Observable<BaseBean<Any>> {
        // Sends account_mobile and position together in one call.
        return RetrofitFactory.instance.api().staffSendMessage(account_mobile, position).io2main()
    }

    fun editStaff(map: Map<String, Any?>): Observable<BaseBean<Any>> {
        // Same map shape as addStaff but calls the edit endpoint.
        return RetrofitFactory.instance.api().editStaff(map).io2main()
    }

    fun storeList(
        storeName: String?,
        page: Int,
        size: Int
    ): Observable<BaseBean<StoreListBean>> {
        // A null storeName is forwarded as is; page and size follow.
        return RetrofitFactory.instance.api().storeList(storeName, page, size).io2main()
    }

    fun storeGroupList(): Observable<BaseBean<List<StaffGroupBean>>> {
        // Takes no filter and returns the same element type as staffGroup.
        return RetrofitFactory.instance.api().storeGroupList().io2main()
    }

    fun groupList(
        name: String?,
        page: Int,
        size: Int
    ): Observable<BaseBean<GroupListBean>> {
        // Paged group list filtered by a nullable name.
        return RetrofitFactory.instance.api().groupList(name, page, size).io2main()
    }

    fun groupLeaderList(): Observable<BaseBean<List<GroupLeaderListBean>>> {
        // Returns the candidate leaders as a typed list.
        return RetrofitFactory.instance.api().groupLeaderList().io2main()
    }

    fun addStoreGroup(group_name: String?, staff_num: String?): Observable<BaseBean<Any>> {
        // Creates a group from a name and one staff number.
        return RetrofitFactory.instance.api().addStoreGroup(group_name, staff_num).io2main()
    }

    fun storeGroupInfo(group_num: String?): Observable<BaseBean<StoreGroupInfoBean>> {
        // Reads one group by its group_num; storeGroupDelete and storeGroupEdit key on the same
        // value.
        return RetrofitFactory.instance.api().storeGroupInfo(group_num).io2main()
    }

    fun storeGroupDelete(group_num: String?): Observable<BaseBean<Any>> {
        // Deletes the group with this group_num; the reply has no typed payload.
        return RetrofitFactory.instance.api().storeGroupDelete(group_num).io2main()
    }

    fun storeGroupEdit(
        group_num: String?,
        group_name: String?,
        staff_num: String?
    ): Observable<BaseBean<Any>> {
        // group_num selects the group, and name and staff are forwarded in that order.
        return RetrofitFactory.instance.api().storeGroupEdit(group_num, group_name, staff_num)
            .io2main()
    }

    fun storeKeeper(): Observable<BaseBean<List<StoreKeeperBean>>> {
        // Takes no arguments and returns a typed list.
        return RetrofitFactory.instance.api().storeKeeper().io2main()
    }

    fun financeStaffList(
        start: String?,
        end: String?,
        page: Int,
        size: Int,
        store_num: String?
    ): Observable<BaseBean<FinanceStaffListBean>> {
        // Here store_num comes after page and size, unlike shiftRecord where the store leads.
        return RetrofitFactory.instance.api()
            .financeStaffList(start, end, page, size, store_num).io2main()
    }

    fun financeOrderList(
        start: String?,
        end: String?,
        page: Int,
        size: Int,
        store_num: String?,
        staff_num: String?
    ): Observable<BaseBean<FinanceOrderListBean>> {
        // Same argument order as financeStaffList, with staff_num added at the end.
        return RetrofitFactory.instance.api()
            .financeOrderList(start, end, page, size, store_num, staff_num).io2main()
    }

    fun orderRecord(
        map: Map<String, String>?,
        order_status: Array<String>?,
        storeNums: Array<String>?,
        staffNums: Array<String>?
    ): Observable<BaseBean<OrderRecordBean>> {
        // The array form of orderRecord: the map carries scalar filters and each nullable array
        // carries a multi-value filter. The map-only overload further down calls orderRecord(map)
        // instead.
        return RetrofitFactory.instance.api()
            .orderRecord(map, order_status, storeNums, staffNums).io2main()
    }

    fun reportGroupFinance(map: Map<String, String>): Observable<BaseBean<ReportMerchantFinanceBean>> {
        // Group-level finance reports reuse ReportMerchantFinanceBean, as the merchant, store and
        // staff finance reports below do.
        return RetrofitFactory.instance.api().reportGroupFinance(map).io2main()
    }

    fun evaluationRepeat(map: MutableMap<String, String>?): Observable<BaseBean<Boolean>> {
        // Calls the API method sendEvaluationRepeat; the map itself may be null.
        return RetrofitFactory.instance.api().sendEvaluationRepeat(map).io2main()
    }

    fun evaluationCall110(map: MutableMap<String, String>?): Observable<BaseBean<Boolean>> {
        // Calls the API method evaluation110 and yields a Boolean payload.
        return RetrofitFactory.instance.api().evaluation110(map).io2main()
    }

    fun evaluationDeleteRpeat(id: String): Observable<BaseBean<Boolean>> {
        // Calls the API method evaluationDeleteRepeat with a non-null id.
        return RetrofitFactory.instance.api().evaluationDeleteRepeat(id).io2main()
    }

    fun reportGroupOperate(map: Map<String, String>): Observable<BaseBean<ReportMerchantOperateBean>> {
        // Group-level operation reports reuse ReportMerchantOperateBean, like the merchant and
        // store operate reports below.
        return RetrofitFactory.instance.api().reportGroupOperate(map).io2main()
    }

    fun orderFilter(store_num: String?): Observable<BaseBean<JSONObject>> {
        // Returns order filter options for one store as a JSONObject.
        return RetrofitFactory.instance.api().orderFilter(store_num).io2main()
    }

    fun orderStaff(store_num: String?): Observable<BaseBean<JSONObject>> {
        // orderStaff takes one store number; orderStaffs below takes an array of them.
        return RetrofitFactory.instance.api().orderStaff(store_num).io2main()
    }

    fun orderStoreFilter(groupNum: String?): Observable<BaseBean<JSONArray>> {
        // This is the only call here whose payload is a JSONArray.
        return RetrofitFactory.instance.api().orderStoreFilter(groupNum).io2main()
    }

    fun changeStoreGet(): Observable<BaseBean<HomeStoreObjectListBean>> {
        // Takes no arguments and returns a typed list holder.
        return RetrofitFactory.instance.api().changeStoreGet().io2main()
    }

    fun changeBind(map:MutableMap<String,String?>): Observable<BaseBean<Any>> {
        // Map values may be null and are sent unchanged.
        return RetrofitFactory.instance.api().changeBind(map).io2main()
    }

    fun homeStoreList(groupNum: String?): Observable<List<HomeStoreListBean>> {
        // Uses resultIo2Main, so subscribers get the List<HomeStoreListBean> itself rather than a
        // BaseBean around it.
        return RetrofitFactory.instance.api().homeStoreList(groupNum).resultIo2Main()
    }

    fun orderStaffs(storeNums: Array<String>): Observable<BaseBean<JSONObject>> {
        // Looks up staff across several stores in one request, with the array passed whole.
        return RetrofitFactory.instance.api().orderStaffs(storeNums).io2main()
    }

    fun orderquery(order_no: String?): Observable<BaseBean<TransactionDetailBean>> {
        // Calls the API method orderQuery; order_no may be null.
        return RetrofitFactory.instance.api().orderQuery(order_no).io2main()
    }

    fun orderPrint(order_no: String?): Observable<BaseBean<Any>> {
        // Prints by order number and returns no typed payload.
        return RetrofitFactory.instance.api().orderPrint(order_no).io2main()
    }

    fun orderRefundRecord(refund_no: String?): Observable<BaseBean<JSONObject>> {
        // orderRefundRecord and orderRefundPrint both key on the refund number, not the order
        // number.
        return RetrofitFactory.instance.api().orderRefundRecord(refund_no).io2main()
    }

    fun orderRefundPrint(refund_no: String?): Observable<BaseBean<Any>> {
        // Prints the refund identified by refund_no; the reply carries no typed payload.
        return RetrofitFactory.instance.api().orderRefundPrint(refund_no).io2main()
    }

    fun orderRefund(map: Map<String, String>): Observable<BaseBean<JSONObject>> {
        // The refund request is built entirely by the caller in the map.
        return RetrofitFactory.instance.api().orderRefund(map).io2main()
    }

    fun barcodePay(map: Map<String, String>): Observable<BaseBean<JSONObject>> {
        // Both barcode pay variants forward a caller-built map; this one takes a read-only Map,
        // while barcodePayNew takes a MutableMap.
        return RetrofitFactory.instance.api().barcodePay(map).io2main()
    }

    fun createDynamicQr(map: Map<String, String>): Observable<BaseBean<JSONObject>> {
        // The reply is a JSONObject that callers read by key.
        return RetrofitFactory.instance.api().createDynamicQr(map).io2main()
    }

    fun storeAdd(
        map: Map<String, String>, store_area: List<String>?,
        pic: List<String>?
    ): Observable<BaseBean<Any>> {
        // Scalar fields go in the map, while the area list and the picture list travel as separate
        // nullable arguments.
        return RetrofitFactory.instance.api().storeAdd(map, store_area, pic).io2main()
    }

    fun storeInfo(store_num: String?): Observable<BaseBean<JSONObject>> {
        // Fetches a store's info for a nullable store_num.
        return RetrofitFactory.instance.api().storeInfo(store_num).io2main()
    }

    fun storeEdit(
        map: Map<String, String>, store_area: List<String>?,
        pic: List<String>?
    ): Observable<BaseBean<Any>> {
        // Same argument layout as storeAdd, so one form can feed both calls.
        return RetrofitFactory.instance.api().storeEdit(map, store_area, pic).io2main()
    }

    fun channelRate(): Observable<BaseBean<ChannelRateBean>> {
        // Returns the rates as a typed ChannelRateBean.
        return RetrofitFactory.instance.api().channelRate().io2main()
    }

    fun drawInfo(): Observable<BaseBean<JSONObject>> {
        // Reads withdrawal info as an untyped JSONObject.
        return RetrofitFactory.instance.api().drawInfo().io2main()
    }

    fun drawList(page: Int, pageNum: Int): Observable<BaseBean<DrawListBean>> {
        // The second argument is named pageNum and is forwarded right after page.
        return RetrofitFactory.instance.api().drawList(page, pageNum).io2main()
    }

    fun withDraw(amount: String?, pwd: String?): Observable<BaseBean<WithDrawBean>> {
        // The amount and password are forwarded as strings, with no parsing or check here.
        return RetrofitFactory.instance.api().withDraw(amount, pwd).io2main()
    }

    fun memberList(map: Map<String, String>): Observable<MemberListBean> {
        // Payload form: subscribers receive MemberListBean directly, not wrapped in BaseBean.
        return RetrofitFactory.instance.api().memberList(map).resultIo2Main()
    }

    fun memberAdd(type: String): Observable<AddMemberBean> {
        // couponSpread further down also returns AddMemberBean.
        return RetrofitFactory.instance.api().memberAdd(type).resultIo2Main()
    }

    fun memberCardDetail(transId: String): Observable<MemberCardDetailBean> {
        // Looks up by transaction id, while the Search variant below looks up by member number;
        // both return MemberCardDetailBean.
        return RetrofitFactory.instance.api().memberCardDetail(transId).resultIo2Main()
    }

    fun memberCardDetailSearch(memberNum: String): Observable<MemberCardDetailBean> {
        // Searches by member number and unwraps to MemberCardDetailBean.
        return RetrofitFactory.instance.api().memberCardDetailSearch(memberNum).resultIo2Main()
    }

    fun memberIntegralModify(
        id: String,
        map: Map<String, String>
    ): Observable<Any> {
        // The payload is typed Any, so success can be judged only by whether the stream emits or
        // errors.
        return RetrofitFactory.instance.api().memberIntegralModify(id, map).resultIo2Main()
    }

    fun memberBalanceModify(member_num: String?, deal_mount: String?): Observable<BaseBean<JSONObject>> {
        // The balance change is sent as the string deal_mount, unparsed.
        return RetrofitFactory.instance.api().memberBalanceModify(member_num, deal_mount).io2main()
    }

    fun memberBalanceList(map: Map<String, String>): Observable<BaseBean<MemberConsumptionBalanceBean>> {
        // Envelope form, unlike memberIntegralList just below, which unwraps its payload.
        return RetrofitFactory.instance.api().memberBalanceList(map).io2main()
    }

    fun memberIntegralList(id: String, map: Map<String, String>): Observable<MemberConsumptionIntegralBean> {
        // The id is forwarded separately from the query map, ahead of it.
        return RetrofitFactory.instance.api().memberIntegralList(id, map).resultIo2Main()
    }

    fun memberCardInfo(operation_type:String?):Observable<BaseBean<MemberCardInfoBean>>{
        // operation_type may be null and is forwarded unchanged.
        return RetrofitFactory.instance.api().memberCardInfo(operation_type).io2main()
    }

    fun updateMemberCardInfo(map: Map<String, String>):Observable<BaseBean<Any>>{
        // The caller-built map is sent unchanged.
        return RetrofitFactory.instance.api().updateMemberCardInfo(map).io2main()
    }

    fun couponList(map: Map<String, String>):Observable<com.hk.talrelin.bean.CouponListBean> {
        // Unwraps the response to the CouponListBean payload.
        return RetrofitFactory.instance.api().couponList(map).resultIo2Main()
    }

    fun couponColor():Observable<BaseBean<List<CouponColorBean>>> {
        // Returns the available coupon colours as a typed list.
        return RetrofitFactory.instance.api().couponColor().io2main()
    }

    fun couponWeekList():Observable<BaseBean<List<ChooseTimeBean>>> {
        // Returns ChooseTimeBean entries, presumably for day-of-week choices on a coupon.
        return RetrofitFactory.instance.api().couponWeekList().io2main()
    }

    fun couponAdd(map: MutableMap<String, String?>):Observable<BaseBean<Any>> {
        // couponAdd and couponEdit accept the same nullable-value map shape.
        return RetrofitFactory.instance.api().couponAdd(map).io2main()
    }

    fun couponDetail(trans_id: String?):Observable<BaseBean<CouponDetailBean>> {
        // trans_id may be null and is passed through unchanged.
        return RetrofitFactory.instance.api().couponDetail(trans_id).io2main()
    }

    fun couponEdit(map: MutableMap<String, String?>):Observable<BaseBean<Any>> {
        // Sends the edited fields; the reply has no typed payload.
        return RetrofitFactory.instance.api().couponEdit(map).io2main()
    }

    fun uploadImg(imgpath: List<File>): Observable<BaseBean<MutableList<UploadImgBean>>> {
        // One multipart part is built for each file; an empty list gives an empty parts list that
        // is still passed to uploadImg.
        val list = mutableListOf<MultipartBody.Part>()

        for(file in imgpath){
            // Every file is labelled image/jpeg whatever its real format. asRequestBody reads the
            // file when the body is written, so the file must still exist at send time.
            val body = file.asRequestBody("image/jpeg".toMediaTypeOrNull())
            // All parts share the field name "image_file[]" and use the file's own name, so two
            // files a.jpg and b.png become two parts under the same field.
            list.add(MultipartBody.Part.createFormData("image_file[]", file.name, body))
        }


        return RetrofitFactory.instance.api().uploadImg(list).io2main()
    }

    fun uploadLocalLifeImg2M(path: File): Observable<BaseBean<LocalLifeMedia>> {
        // One image is sent as image/jpeg under the form field "file", using the file's own name.
        val body = path.asRequestBody("image/jpeg".toMediaTypeOrNull())

        val part = MultipartBody.Part.createFormData("file", path.name, body)
        return RetrofitFactory.instance.api().uploadImgLocalLife2M(part).io2main()
    }

    fun uploadLocalLifeVideo100M(path: File): Observable<BaseBean<LocalLifeMedia>> {
        val body = path.asRequestBody("video/*".toMediaTypeOrNull())

        val part = MultipartBody.Part.createFormData("file", path.name, body)
        return RetrofitFactory.instance.api().uploadVideoLocalLife100M(part).io2main()
    }

    fun couponWriteOffList(map: Map<String,String>):Observable<com.hk.talrelin.bean.CouponWriteOffListBean> {
        // Unwraps to CouponWriteOffListBean.
        return RetrofitFactory.instance.api().couponWriteOffList(map).resultIo2Main()
    }

    fun couponWriteOffDetail(couponNum: String?):Observable<com.hk.talrelin.bean.CouponWriteOffDetailBean> {
        // couponNum may be null and is forwarded unchanged.
        return RetrofitFactory.instance.api().couponWriteOffDetail(couponNum).resultIo2Main()
    }

    fun getStores(map: Map<String, Any>):Observable<MutableList<com.hk.talrelin.bean.GetStoresBean>> {
        // Map values are typed Any and are passed unchanged; the payload is a mutable list of
        // stores.
        return RetrofitFactory.instance.api().getStores(map).resultIo2Main()
    }

    fun couponWriteOff(couponNum: String, type: String):Observable<Any> {
        // Both arguments are non-null; the payload is typed Any.
        return RetrofitFactory.instance.api().couponWriteOff(couponNum, type).resultIo2Main()
    }

    fun reportMerchantFinance(map: Map<String, String>):Observable<BaseBean<com.hk.talrelin.bean.ReportMerchantFinanceBean>> {
        // Finance reports at merchant, store and staff level all decode into
        // ReportMerchantFinanceBean.
        return RetrofitFactory.instance.api().reportMerchantFinance(map).io2main()
    }

    fun reportMerchantOperate(map: Map<String, String>):Observable<BaseBean<com.hk.talrelin.bean.ReportMerchantOperateBean>> {
        // Merchant operate report; the store-level one reuses the same bean.
        return RetrofitFactory.instance.api().reportMerchantOperate(map).io2main()
    }

    fun reportStoreFinance(map: Map<String, String>):Observable<BaseBean<com.hk.talrelin.bean.ReportMerchantFinanceBean>> {
        // Store-level finance report over a caller-built map.
        return RetrofitFactory.instance.api().reportStoreFinance(map).io2main()
    }

    fun reportStoreOperate(map: Map<String, String>):Observable<BaseBean<com.hk.talrelin.bean.ReportMerchantOperateBean>> {
        // Store-level operate report, decoded into ReportMerchantOperateBean.
        return RetrofitFactory.instance.api().reportStoreOperate(map).io2main()
    }

    fun reportStaffFinance(map: Map<String, String>):Observable<BaseBean<com.hk.talrelin.bean.ReportMerchantFinanceBean>> {
        // Staff-level finance report; the staff operate report further down uses a different bean.
        return RetrofitFactory.instance.api().reportStaffFinance(map).io2main()
    }

    fun orderRecord(map: Map<String, String>):Observable<BaseBean<com.hk.talrelin.bean.OrderRecordBean>> {
        // The map-only overload of orderRecord; the array filters of the other overload are absent
        // here.
        return RetrofitFactory.instance.api().orderRecord(map).io2main()
    }

    fun orderMemberList(map: Map<String, String>):Observable<BaseBean<com.hk.talrelin.bean.OrderRecordBean>> {
        // Map-only overload; the one below adds five nullable array filters.
        return RetrofitFactory.instance.api().orderMemberList(map).io2main()
    }

    fun orderMemberList(map: Map<String, String>, order_status: Array<String>?, pay_type: Array<String>?,pay_resource:Array<String>?,storeNum:Array<String>?,staffNums:Array<String>?):Observable<BaseBean<com.hk.talrelin.bean.OrderRecordBean>> {
        // Forwards order status, pay type, pay resource, store and staff arrays in that exact
        // order after the map.
        return RetrofitFactory.instance.api().orderMemberList(map,order_status,pay_type,pay_resource,storeNum,staffNums).io2main()
    }

    fun reportStaffOperate(map: Map<String, String>):Observable<BaseBean<com.hk.talrelin.bean.ReportStaffOperateBean>> {
        // The only report here that decodes into ReportStaffOperateBean.
        return RetrofitFactory.instance.api().reportStaffOperate(map).io2main()
    }

    fun orderMemberQuery(orderNo: String?):Observable<BaseBean<com.hk.talrelin.bean.TransactionDetailBean>> {
        // The member-order query reuses TransactionDetailBean, like orderquery.
        return RetrofitFactory.instance.api().orderMemberQuery(orderNo).io2main()
    }

    fun orderMemberPrint(orderNo: String?):Observable<BaseBean<Any>> {
        // Prints one member order; the reply has no typed payload.
        return RetrofitFactory.instance.api().orderMemberPrint(orderNo).io2main()
    }

    fun broadCastStoreNum(type:String?):Observable<BaseBean<JSONObject>> {
        // type may be null and selects what is counted.
        return RetrofitFactory.instance.api().broadCastStoreNum(type).io2main()
    }

    fun broadCastStore(storeName:String?):Observable<BaseBean<ArrayList<VoiceStoreBean>>> {
        // Searches stores by a nullable name.
        return RetrofitFactory.instance.api().broadCastStore(storeName).io2main()
    }

    fun openBroadCast(map:Map<String,Any>):Observable<BaseBean<Any>> {
        // Uses resultEmptyIo2Main rather than io2main, though the return type stays BaseBean<Any>.
        return RetrofitFactory.instance.api().openBroadCast(map).resultEmptyIo2Main()
    }

    fun closeBroadCast(map:Map<String,Any>):Observable<BaseBean<Any>> {
        // Mirrors openBroadCast, with the same map shape and helper.
        return RetrofitFactory.instance.api().closeBroadCast(map).resultEmptyIo2Main()
    }

    fun broadCastStaff(map:MutableMap<String,String>):Observable<BaseBean<ArrayList<BroadCastStaffBean>>> {
        // Returns staff entries as an ArrayList.
        return RetrofitFactory.instance.api().broadCastStaff(map).io2main()
    }

    fun broadCastPayment(map:MutableMap<String,String>):Observable<BaseBean<List<BusinCode>>> {
        // Returns BusinCode entries; businCodeEdit and businCodeUnbind act on the same codes.
        return RetrofitFactory.instance.api().broadCastPayment(map).io2main()
    }

    fun businCodeEdit(remark: String?,busin_code:String?):Observable<BaseBean<Any>> {
        // remark comes before busin_code in both the signature and the call.
        return RetrofitFactory.instance.api().businCodeEdit(remark,busin_code).io2main()
    }

    fun broadCastCloudSpeaker(map:MutableMap<String,String>):Observable<BaseBean<Any>> {
        // Forwards the caller's map unchanged.
        return RetrofitFactory.instance.api().broadCastCloudSpeaker(map).io2main()
    }

    fun cashPay(amount: String?, remarks: String?): Observable<BaseBean<JSONObject>> {
        // Amount and remarks go as strings; the reply is a JSONObject.
        return RetrofitFactory.instance.api().cashPay(amount, remarks).io2main()
    }

    fun getPayToken(): Observable<BaseBean<JSONObject>> {
        // Reads "PAY_TOKEN" from SPUtils when getPayToken is called, using the given default if
        // the key is absent, so a token must be stored before this call if one is to be sent.
        return RetrofitFactory.instance.api()
            .payToken(SPUtils.getInstance().getString("PAY_TOKEN", "")).io2main()
    }

    fun barcodePayNew(map:MutableMap<String,String>): Observable<BaseBean<JSONObject>> {
        // Both the newer barcode call and payOrderQuery below take a mutable caller-built map.
        return RetrofitFactory.instance.api().barcodePayNew(map).io2main()
    }

    fun payOrderQuery(map: MutableMap<String, String>): Observable<BaseBean<JSONObject>> {
        // The caller builds the query map; the reply is read by key.
        return RetrofitFactory.instance.api().payOrderQuery(map).io2main()
    }

    fun noticeCount(): Observable<BaseBean<JSONObject>> {
        // The API method is named noticeNum.
        return RetrofitFactory.instance.api().noticeNum().io2main()
    }

    fun videoClassify(project_code:String?): Observable<BaseBean<MutableList<VideoClassifyBean>>>{
        // project_code may be null and is forwarded unchanged.
        return RetrofitFactory.instance.api().videoClassify(project_code).io2main()
    }

    fun localLifeStoreList():Observable<BaseBean<MutableList<LocalLifeStore>>>{
        // Takes no arguments and returns a mutable list.
        return RetrofitFactory.instance.api().localLifeStoreList().io2main()
    }
    
    fun requestMapKey(mode:String?):Observable<BaseBean<JSONObject>>{
        // mode may be null; the reply is a JSONObject.
        return RetrofitFactory.instance.api().requestMapKey(mode).io2main()
    }
    
    fun latLngToAddress(lat:String?,lng:String?):Observable<BaseBean<String>>{
        // Longitude goes first in the single string: lat "31.2" and lng "121.5" become
        // "121.5,31.2". A null value is written as the text "null" by the string template.
        return RetrofitFactory.instance.api().latLngToAddress("$lng,$lat").io2main()
    }

    fun localLifeSecretList(page:Int):Observable<BaseBean<PageBean<LocalLifeSecretBean>>>{
        // The page size is fixed at 20; only the page number is variable.
        return RetrofitFactory.instance.api().getLocalLifeSecretList(page,20).io2main()
    }

    fun localLifeSecretJoinList(page:Int,id: String,date:String):Observable<BaseBean<PageBean<LocalLifeSecretJoinBean>>>{
        // Argument order changes on the way through: the caller gives (page, id, date), and the
        // API gets (page, 20, date, id).
        return RetrofitFactory.instance.api().getLocalLifeSecretJoinList(page,20,date,id).io2main()
    }
    fun localLifeSecretJoinUserList(id:String):Observable<BaseBean<LocalLifeSecretJoinUserBean>>{
        // Fetches join users for one id, with no paging.
        return RetrofitFactory.instance.api().getLocalLifeSecretJoinUserList(id).io2main()
    }

    fun backJoin(id:String):Observable<BaseBean<Boolean>>{
        // Each of the back* calls returns a Boolean payload except backRedeemTicket, which returns
        // Any.
        return RetrofitFactory.instance.api().backJoin(id).io2main()
    }

    fun backRedeemSecret(id:String):Observable<BaseBean<Boolean>>{
        // Takes one id.
        return RetrofitFactory.instance.api().backRedeemSecret(id).io2main()
    }

    fun backRedeemGroupMeal(map:HashMap<String,String>):Observable<BaseBean<Boolean>>{
        // Takes a caller-built HashMap instead of a single id.
        return RetrofitFactory.instance.api().backRedeemGroupMeal(map).io2main()
    }

    fun backRedeemTicket(map:HashMap<String,String>):Observable<BaseBean<Any>>{
        // Same HashMap input as backRedeemGroupMeal, but the payload is typed Any.
        return RetrofitFactory.instance.api().backRedeemTicket(map).io2main()
    }

    fun backRedeemTimes(id:String):Observable<BaseBean<Boolean>>{
        // Takes one id.
        return RetrofitFactory.instance.api().backRedeemTimes(id).io2main()
    }

    fun localLifeSecretSoldList(page:Int,id: String,key:String):Observable<BaseBean<PageBean<LocalLifeSecretSoldBean>>>{
        // All four sold-list variants share one endpoint and differ by the third value ("1" to
        // "4") and by which filters are set. Here only key is filled, and the two date slots are
        // null.
        return RetrofitFactory.instance.api()
                .getLocalLifeSecretSoldList(page,20,"1",id,key,null,null).io2main()
    }

    fun localLifeSecretUsedList(page: Int, id: String, s:String,e:String): Observable<BaseBean<PageBean<LocalLifeSecretSoldBean>>> {
        // e is passed before s: localLifeSecretUsedList(1, "9", "a", "b") sends (1, 20, "2", "9",
        // null, "b", "a").
        return RetrofitFactory.instance.api()
                .getLocalLifeSecretSoldList(page,20,"2",id,null,e,s).io2main()
    }

    fun localLifeSecretBackList(page: Int, id: String): Observable<BaseBean<PageBean<LocalLifeSecretSoldBean>>> {
        // Type "3" with every filter null.
        return RetrofitFactory.instance.api()
                .getLocalLifeSecretSoldList(page,20,"3",id,null,null,null).io2main()
    }

    fun localLifeSecretTimeoutList(page: Int, id: String): Observable<BaseBean<PageBean<LocalLifeSecretSoldBean>>> {
        // Type "4" with every filter null.
        return RetrofitFactory.instance.api()
                .getLocalLifeSecretSoldList(page,20,"4",id,null,null,null).io2main()
    }

    fun localLifeIntentionList(page:Int,size:Int,e:String,s:String):Observable<BaseBean<PageBean<LocalLifeIntention>>>{
        // The caller's size is used here instead of the fixed 20, and e is forwarded ahead of s,
        // as in the signature.
        return RetrofitFactory.instance.api().getLocalLifeIntentionList(page,size,e,s).io2main()
    }

    fun evaluationNumber():Observable<BaseBean<Int>>{
        // The API method is spelled evaluattionNumber.
        return RetrofitFactory.instance.api().evaluattionNumber().io2main()
    }

    fun checkJoinState():Observable<BaseBean<LocalLifeJoinState>>{
        // Takes no arguments and returns a typed join state.
        return RetrofitFactory.instance.api().checkJoinState().io2main()
    }

    fun checkRedeemLocalLifeDetail(code:String?):Observable<BaseBean<LocalLifeRedeem>>{
        // code may be null and is forwarded unchanged.
        return RetrofitFactory.instance.api().getLocalLifeRedeemDetail(code).io2main()
    }

    fun historyLocalLifeRedeemList(page:Int):Observable<BaseBean<PageBean<LocalLifeRedeemHistory>>>{
        // Fixed page size of 20.
        return RetrofitFactory.instance.api().localLifeRedeemList(page,20).io2main()
    }

    fun submitRedeemLocalLife(map:MutableMap<String,String>):Observable<BaseBean<Boolean>>{
        // The redeem form is built by the caller as a mutable map.
        return RetrofitFactory.instance.api().localLifeRedeem(map).io2main()
    }

    fun localLifeEvaluationList(map: MutableMap<String, String>?): Observable<BaseBean<PageBean<EvaluationBean>>> {
        // The whole query map may be null and is forwarded unchanged.
        return RetrofitFactory.instance.api().getEvaluationList(map).io2main()
    }

    fun localLifeRedeemRecordsList(page:Int,map:HashMap<String,String>):Observable<BaseBean<PageBean<RedeemLocalLifeRecordsBean>>>{
        // Reads type, endDate, startDate and nameOrCode from the map; any missing key gives null
        // in its slot. The page size is fixed at 20.
        return RetrofitFactory.instance.api()
                .localLifeRedeemRecordsList(page,20,map["type"],map["endDate"],map["startDate"],map["nameOrCode"]).io2main()
    }

    fun localLifeRedeemRecordsInsideList(id:String,page:Int,map:HashMap<String,String>):Observable<BaseBean<PageBean<RedeemLocalLifeRecordsInsideBean>>>{
        // Unlike the outer list, this one has no nameOrCode slot, and type comes last after the
        // two dates.
        return RetrofitFactory.instance.api()
                .localLifeRedeemRecordsInsideList(id,page,20,map["endDate"],map["startDate"],map["type"]).io2main()
    }

    fun videoList(map:MutableMap<String,String>):Observable<BaseBean<VideoListBean>>{
        // Forwards the caller's map; the result is a typed VideoListBean.
        return RetrofitFactory.instance.api().videoList(map).io2main()
    }

    fun videoFeedback(map:MutableMap<String,String>):Observable<BaseBean<Any>>{
        // Sends the feedback map; the reply carries no typed payload.
        return RetrofitFactory.instance.api().videoFeedback(map).io2main()
    }


    /**
     * 花呗分期申请
     */
    fun huaBeiApply():Observable<BaseBean<JSONObject>>{
        // Takes no arguments; the reply is read by key from a JSONObject.
        return RetrofitFactory.instance.api().huaBeiApply().io2main()
    }

    /**
     * 花呗开关操作
     */
    fun huaBeiSwitch(type:String?):Observable<BaseBean<JSONObject>>{
        // type may be null and is the only value sent.
        return RetrofitFactory.instance.api().huaBeiSwitch(type).io2main()
    }

    /**
     * 花呗设置信息
     */
    fun huaBeiSettingInfo():Observable<BaseBean<HuaBeiSettingBean>>{
        // The API method is getHuaBeiSettingInfo, and the payload is typed HuaBeiSettingBean.
        return RetrofitFactory.instance.api().getHuaBeiSettingInfo().io2main()
    }

    /**
     * 花呗费率
     */
    fun huaBeiRate():Observable<BaseBean<JSONObject>>{
        return RetrofitFactory.instance.api().huaBeiRate().io2main()
    }

    /**
     * 花呗手续费承担方设置
     */
    fun huaBeiSettingCommissionBearer(commissionBearer:String?):Observable<BaseBean<JSONObject>>{
        // The bearer value is a nullable string, forwarded unchanged.
        return RetrofitFactory.instance.api().huaBeiSettingCommissionBearer(commissionBearer).io2main()
    }

    /**
     * 花呗限额设置
     */
    fun huaBeiSettingLimitMoney(limitMoney:String?):Observable<BaseBean<JSONObject>>{
        // The limit is sent as a nullable string with no numeric check here.
        return RetrofitFactory.instance.api().huaBeiSettingLimitMoney(limitMoney).io2main()
    }

    /**
     * 花呗分期明细
     */
    fun huaBeiInstallMentDetails(amount:String?):Observable<BaseBean<HuaBeiInstallmentDetailsBean>>{
        // The amount is passed as a string, and the breakdown comes back typed.
        return RetrofitFactory.instance.api().huaBeiInstallMentDetails(amount).io2main()
    }

    fun couponSpread(id:String?):Observable<AddMemberBean>{
        // Unwraps to AddMemberBean, the same payload type as memberAdd.
        return RetrofitFactory.instance.api().couponSpread(id).resultIo2Main()
    }

    /**
     * 加盟商核销列表
     */
    fun franchiseeWriteOffHistory(page:Int):Observable<BaseBean<FranchiseeHistoryBean>>{
        // The API method is franchiseeHistory; only the page number is sent.
        return RetrofitFactory.instance.api().franchiseeHistory(page).io2main()
    }

    /**
     * 加盟商优惠券核销详情
     */
    fun franchiseeCouponDetail(code:String):Observable<BaseBean<FranchiseeCouponBean>>{
        // Takes a non-null code; the payload is typed FranchiseeCouponBean.
        return RetrofitFactory.instance.api().franchiseeCouponDetail(code).io2main()
    }


    fun writeOffFranchiseeCoupon(code:String):Observable<BaseBean<MutableMap<String,String>>>{
        // One-argument overload: only the code is sent to franchiseeCouponWriteOff.
        return RetrofitFactory.instance.api().franchiseeCouponWriteOff(code).io2main()
    }

    fun writeOffFranchiseeCoupon(code:String,amount:String,remark:String):Observable<BaseBean<MutableMap<String,String>>>{
        // Three-argument overload of the same API method, which also sends amount and remark.
        return RetrofitFactory.instance.api().franchiseeCouponWriteOff(code,amount, remark).io2main()
    }

    /**
     * 加盟商优惠券金额计算
     */
    fun franchiseeCalcMoney(code:String,amount:String):Observable<BaseBean<MutableMap<String,String>>>{
        // Same argument pair as calcMoney below but a different endpoint; both return a string
        // map.
        return RetrofitFactory.instance.api().franchiseeCalcMoney(code,amount).io2main()
    }

    /**
     * 计算优惠
     */
    fun calcMoney(code:String,amount:String):Observable<BaseBean<MutableMap<String,String>>>{
        // Takes a code and an amount and yields a string map.
        return RetrofitFactory.instance.api().calcMoney(code,amount).io2main()
    }

    /**
     * 顾客统计
     */
    fun customerStatistics(timeType:String,storeNum:String=""):Observable<JSONObject>{
        // When storeNum is omitted, its default is sent as is; the payload is an unwrapped
        // JSONObject.
        return RetrofitFactory.instance.api().customerStatistics(timeType,storeNum).resultIo2Main()
    }

    /**
     * 顾客列表
     */
    fun customers(timeType:String,type:String,page:Int,storeNum:String=""):Observable<CustomerListBean>{
        // The arguments go through in the signature's order, with storeNum last.
        return RetrofitFactory.instance.api().customers(timeType,type,page,storeNum).resultIo2Main()
    }

    /**
     * 顾客记录
     */
    fun customerRecords(timeType:String,openId:String):Observable<MutableList<CustomerRecordBean>>{
        // Both arguments are required; the payload is an unwrapped mutable list.
        return RetrofitFactory.instance.api().customerRecords(timeType,openId).resultIo2Main()
    }

    /**
     * 撤销收款
     */
    fun revokeOrder(orderNo:String):Observable<JSONObject>{
        // Payload form: the subscriber gets the JSONObject itself.
        return RetrofitFactory.instance.api().revokeOrder(orderNo).resultIo2Main()
    }

    /**
     * D0结算状态
     */
    fun d0Status():Observable<JSONObject>{
        // Takes no arguments and unwraps to a JSONObject.
        return RetrofitFactory.instance.api().d0Status().resultIo2Main()
    }

    /**
     * 钱包
     */
    fun financeWallet():Observable<JSONObject>{
        // Unwraps the wallet data to a JSONObject read by key.
        return RetrofitFactory.instance.api().financeWallet().resultIo2Main()
    }

    fun financeWalletDetail():Observable<FinanceDetailBean>{
        // The API method is financeDetail.
        return RetrofitFactory.instance.api().financeDetail().resultIo2Main()
    }

    fun financeWalletWithdraw(amount:String,pwd:String):Observable<Int>{
        // Keeps only the "status" field. fastjson's getIntValue gives 0 when that key is missing,
        // so 0 can mean either an absent field or a real status of 0.
        return RetrofitFactory.instance.api().financeWithdraw(amount,pwd).resultIo2Main().map { it.getIntValue("status") }
    }

    fun financeWalletRecords(page: Int):Observable<FinanceRecordsBean>{
        // Paged records, unwrapped to FinanceRecordsBean.
        return RetrofitFactory.instance.api().financeRecords(page).resultIo2Main()
    }

    fun financeWalletEnroll():Observable<Boolean>{
        // getBoolean returns a nullable Boolean. RxJava 2 does not allow map to return null, so a
        // reply without "result" ends the stream with an error instead of emitting a value.
        return RetrofitFactory.instance.api().financeEnroll().resultIo2Main().map { it.getBoolean("result") }
    }

    fun miniMall():Observable<MutableMap<String,String>>{
        // Unwraps to a mutable string map.
        return RetrofitFactory.instance.api().miniMall().resultIo2Main()
    }


    fun sendMessage(map: MutableMap<String,String>):Observable<MutableMap<String,String>>{
        // The caller's map goes through unchanged.
        return RetrofitFactory.instance.api().sendMessage(map).resultIo2Main()
    }

    fun getBanners():Observable<MutableList<BannerBean>>{
        // The API method is bannersData.
        return RetrofitFactory.instance.api().bannersData().resultIo2Main()
    }

    fun getTodayMoney():Observable<MutableMap<String,String>>{
        // The API method is todayMoney; the payload is a string map.
        return RetrofitFactory.instance.api().todayMoney().resultIo2Main()
    }

    fun homeOrderRecords(map:MutableMap<String,String>?,storeNum:String?):Observable<BaseBean<OrderRecordBean>>{
        // The map and storeNum are both nullable; the store number is passed as its own argument.
        return RetrofitFactory.instance.api().homeOrderRecords(map,storeNum).io2main()
    }

    /**
     * 获取计次卡数据
     */
    fun getFrequencyCardData(
        groupNum: String?,
        storeNum:String?,
        startTime:String?,
        endTime:String?,
        page:Int,
        size:Int,
        isAll:Int): Observable<BaseBean<PageBean<FrequencyCardListBean>>> {
        // isAll is an Int flag forwarded after page and size; all values go in the order received.
        return RetrofitFactory.instance.api()
            .getFrequencyCardData(groupNum, storeNum, startTime, endTime, page,size,isAll).io2main()
    }

    /**
     * 获取计次卡筛选数据
     */
    fun getFrequencyFilterData(): Observable<BaseBean<FrequencyGroupStores>> {
        // Takes no arguments; the payload is typed FrequencyGroupStores.
        return RetrofitFactory.instance.api().getFrequencyFilterData().io2main()
    }
    fun getWaiMaiDate():Observable<WaiMaiDataBean>{
       // Unwraps to WaiMaiDataBean.
       return RetrofitFactory.instance.api().getWaiMaiDate().resultIo2Main()
    }
    fun waiMaiModelPay(map: Map<String, String>):Observable<WaiMaiModelPayBean>{
        // The caller's map is sent, and the payload is typed WaiMaiModelPayBean.
        return RetrofitFactory.instance.api().waiMaiModelPay(map).resultIo2Main()
    }
    fun createModelOrder(map: Map<String, String>):Observable<Any>{
        // The payload is typed Any, so only emission or error signals the outcome.
        return RetrofitFactory.instance.api().createModelOrder(map).resultIo2Main()
    }

    fun payToken2():Observable<PayTokenBean>{
        // Unlike getPayToken, this sends no stored token.
        return RetrofitFactory.instance.api().payToken2().resultIo2Main()
    }

    fun aliAuthInfo(auth: String):Observable<AliAuthInfoBean>{
        // Sends the auth string and unwraps to AliAuthInfoBean.
        return RetrofitFactory.instance.api().aliAuthInfo(auth).resultIo2Main()
    }

}
