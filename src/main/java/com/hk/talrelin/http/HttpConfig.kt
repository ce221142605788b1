/*
 * Holds the relative request paths and three timeout numbers used by the HTTP layer, grouped by
 * feature area. Every value is a compile-time String or Int constant, so Kotlin inlines it at each
 * use, and a change takes effect only after the code that uses it is recompiled. The paths carry
 * no host, while BC holds only hosts. Most paths start with a slash and sit under prefixes such as
 * /app, /public, /genpay or /broadcasting/v1. A few contain brace placeholders that must be filled
 * in before a request is sent.
 */
package com.hk.talrelin.http

/**
 * Http网络框架配置
 */
object HttpConfig {

    /**
     * All three timeouts share the value 30, and their names carry no unit, so the unit is set by
     * whatever code reads them.
     */
    const val CONNECT_TIMEOUT = 30
    const val READ_TIMEOUT = 30
    const val WRITE_TIMEOUT = 30

    /*登录api*/
    const val LOGIN = "/app/auth/login"
    /*推广视频列表数据源*/
    const val VIDEO_LIST = "/web/eachend/public/video-list"
    /**
     * VIDEO_CLASSIFY through BROWSE_NUM share the /web/eachend/public prefix with VIDEO_LIST,
     * unlike the /app paths further down.
     */
    const val VIDEO_CLASSIFY = "/web/eachend/public/product-list"
    const val VIDEO_FEEDBACK = "/web/eachend/public/edit-feedback"
    const val SEND_MESSAGE = "/web/eachend/public/index"
    const val BROWSE_NUM = "/web/eachend/public/browse-num"

    /**
     * ISV is the only path under /tenantapi, the same name as the host in BC's ISV_URL.
     */
    const val ISV = "/tenantapi/eachend/eachend-public/get-config-info"
    /*收钱接口*/
    const val CREATE_DYNAMIC_QR = "/app/pay/pay/create-dynamic-qr"
    /**
     * DYNAMIC_ORDER_QUERY, BARCODE_ORDER_QUERY and ORDER_QUERY are three separate paths under
     * /app/order/order, not aliases of one endpoint.
     */
    const val DYNAMIC_ORDER_QUERY = "/app/order/order/dynamic-order-query"
    const val BARCODE_ORDER_QUERY = "/app/order/order/barcode-order-query"
    const val ORDER_QUERY = "/app/order/order/query"
    /**
     * BARCODE_PAY and BARCODEPAY differ in name only by an underscore, but they point to different
     * paths: /app/order/order-member/create and /genpay/pay/barcodepay. Choose between them by
     * path, not by name.
     */
    const val BARCODE_PAY = "/app/order/order-member/create"
    const val ORDER_REFUND = "/app/order/refund/refund"
    const val ORDER_REFUND_PRINT = "/app/order/order/refund-print"
    const val ORDER_REFUND_RECORD = "/app/order/order/refund-record"
    const val ORDER_PRINT = "/app/order/order/print"
    const val GET_PAY_TOKEN = "/app/pay/pay/get-pay-token"
    /**
     * BARCODEPAY, PAY_ORDER_QUERY and ORDER_REVOKE are the only paths under /genpay instead of
     * /app.
     */
    const val BARCODEPAY = "/genpay/pay/barcodepay"
    const val PAY_ORDER_QUERY = "/genpay/pay/order-query"
    const val ORDER_REVOKE = "/genpay/pay/order-cancel"
    const val CASH_PAY = "/app/pay/pay/cash"
    const val HOME_TODAY = "/app/order/order/today"

    /**
     * From here down to MEMBER_LIST, member operations are split between /app/card and
     * /app/member. A balance change goes to /app/card, while balance and bonus records come from
     * /app/member.
     */
    const val MEMBER_ADD ="/app/card/spread"
    const val COUPON_ADD ="/app/coupon/add-coupon"
    const val COUPON_LIST = "/app/coupon/list"
    const val COUPON_DETAIL = "/app/coupon/coupon-detail"
    const val COUPON_COLOR = "/app/coupon/get-color"
    const val COUPON_WEEK_LIST = "/app/coupon/get-week-list"
    const val COUPON_EDIT = "/app/coupon/edit-coupon"
    const val COUPON_SPREAD = "/app/coupon/spread"
    const val COUPON_WRITE_OFF = "/app/user-coupon/consume"
    /**
     * CALC_MONEY and COUPON_WRITE_OFF act on /app/user-coupon and are separate from
     * FRANCHISEE_CALC_MONEY and FRANCHISEE_COUPON_WRITE_OFF further down.
     */
    const val CALC_MONEY = "/app/user-coupon/calculate"
    const val COUPON_WRITE_OFF_LIST = "/app/user-coupon/list"
    const val COUPON_WRITE_OFF_DETAIL = "/app/user-coupon/detail"
    const val MEMBER_CARD_DETAIL = "/app/member/detail"
    const val MEMBER_BALANCE_MODIFY = "/app/card/balance-modify"
    const val MEMBER_INTEGRAL_MODIFY = "/app/member/bonus"
    const val MEMBER_BALANCE_LIST = "/app/member/balance-records"
    const val MEMBER_INTEGRAL_LIST = "/app/member/bonus-records"
    const val MEMBER_CARD_INFO= "/app/card/card"
    const val MEMBER_LIST = "/app/member/list"

    /*店员相关*/
    const val STAFF_LIST = "/app/my/staff/new-list"
    /**
     * CHOOSE_SOTRE must be referenced by exactly that spelling; its path ends in /store.
     */
    const val CHOOSE_SOTRE = "/app/my/staff/store"
    const val STAFF_GROUP = "/app/my/staff/group"
    const val ADD_STAFF = "/app/my/staff/add"
    const val STAFF_QUERY = "/app/my/staff/query"
    const val STAFF_EDIT = "/app/my/staff/edit"
    const val STAFF_SEND_MESSAGE = "/app/my/staff/send-message"
    /*更新手机号*/
    const val UPDATE_PHONE_SEND_SMS = "/public/user/send-mobile-code"
    /**
     * UPDATE_PHONE is under /public/user, and PROFILE_UPDATE_PHONE is a separate /app/profile
     * path, so the two are not interchangeable.
     */
    const val UPDATE_PHONE = "/public/user/bind-mobile"
    const val PROFILE_UPDATE_PHONE = "/app/profile/update-phone"

    /*上班接口*/
    const val ON_WORK= "/app/shift-record/on-work"
    const val WORK_STATUS= "/app/shift-record/work-status"
    const val OFF_WORK= "/app/shift-record/off-work"
    const val SHIFT_RECORD= "/app/shift-record/records"
    const val SHIFT_RECORD_DETAIL= "/app/shift-record/detail"
    const val SHIFT_RECORD_CURRENT= "/app/shift-record/current"
    const val SHIFT_RECORD_PRINT= "/app/shift-record/print"

    //店铺相关接口
    const val STORE_ADD="/app/my/store/add"
    /**
     * Store paths use /app/my/store and group paths use /app/my/store-group. STORE_GROUP_LIST
     * therefore sits under /app/my/store and differs from GROUP_LIST.
     */
    const val GROUP_LEADER_LIST="/app/my/store-group/group-leader-list"
    const val ADD_STORE_GROUP="/app/my/store-group/add"
    const val STORE_LIST="/app/my/store/list"
    const val STORE_GROUP_LIST="/app/my/store/group-list"
    const val GROUP_LIST="/app/my/store-group/list"
    const val STORE_GROUP_DELETE="/app/my/store-group/delete"
    const val STORE_GROUP_INFO="/app/my/store-group/query"
    const val STORE_INFO="/app/my/store/query"
    const val STORE_EDIT="/app/my/store/edit"
    const val STORE_GROUP_EDIT="/app/my/store-group/edit"
    const val STORE_KEEPER="/app/my/store/store-keeper"
    /**
     * REGION_LIST is under /app/common, like VERSION_CHECK and UPLOAD_IMG, not under /app/my like
     * the store paths around it.
     */
    const val REGION_LIST="/app/common/region/area"
    /**
     * CUSTOMERS, CUSTOMER_STATISTICS and CUSTOMER_RECORDS share the /app/customer-analysis prefix.
     */
    const val CUSTOMERS = "/app/customer-analysis/list"
    const val CUSTOMER_STATISTICS = "/app/customer-analysis/stat"
    const val CUSTOMER_RECORDS = "/app/customer-analysis/order-list"

    /*1027校验激活码接口*/
    const val ACTIVE_1027_DETAIL="/app/my/terminal/pyp-activity"
    /*激活绑定设备*/
    const val DEVICE_SIGN="/app/my/terminal/pyp-sign"
    /**
     * CHANGE_BIND shares the pyp- path prefix with DEVICE_SIGN and ACTIVE_1027_DETAIL, while
     * SYSTEM_UN_BIND ends in a plain /unbind.
     */
    const val CHANGE_BIND="/app/my/terminal/pyp-transfer"
    const val SYSTEM_UN_BIND="/app/my/terminal/unbind"
    /**
     * CHANGE_STORE_GET is under /app/store-alipay, not under /app/my like the terminal paths.
     */
    const val CHANGE_STORE_GET="/app/store-alipay/index"


    //登陆账号及登陆后支付宝授权
    const val LOGIN_AUTH="/public/user/login-auth"
    const val GET_ALI_OAUTH_URL="/app/ali-auth/get-ali-oauth-url"
    /**
     * TERMINAL_NAME through TERMINAL_UPDATE all sit under /app/my/terminal, the same prefix as the
     * device binding paths above.
     */
    const val TERMINAL_NAME="/app/my/terminal/names"
    const val TERMINAL_STORE_LIST="/app/my/terminal/store-list"
    const val TERMINAL_CATEGORIES="/app/my/terminal/categories"
    const val TERMINAL_ADD="/app/my/terminal/add"
    const val TERMINAL_DUSE="/app/my/terminal/duse"
    const val TERMINAL_ADMIN_LIST="/app/my/terminal/admin-list"
    const val TERMINAL_UPDATE="/app/my/terminal/update"


    /**
     * VERIFY_PWD and UPDATE_PWD use /public/user, the ACCESS_ pair uses /public/access-user, and
     * FORGET_PWD uses /public/retrieve. Each password path belongs to its own prefix, so they
     * cannot be swapped for one another.
     */
    const val VERIFY_PWD="/public/user/get-nauth-token"
    const val UPDATE_PWD = "/public/user/update-password"

    /*通知*/
    const val NOTICE_LIST = "/app/notice/list"
    /**
     * NOTICE_NUMBER and NOTICE_UPDATE_STATUS share /app/notice with NOTICE_LIST.
     */
    const val NOTICE_NUMBER = "/app/notice/number"
    const val NOTICE_UPDATE_STATUS = "/app/notice/update-status"

    /*版本更新*/
    const val VERSION_CHECK = "/app/common/version/version-check"

    /*自定义上传图片功能*/
    const val UPLOAD_IMG="/app/common/public/upload"
    /**
     * CHANNEL_RATE, BASIC_INFO, PROTOCOL_LIST, SIGN_OUT and D0_STATUS all sit under
     * /app/my/merchant-info, even though they are declared in different places in this object.
     */
    const val CHANNEL_RATE="/app/my/merchant-info/rates"

    /*登陆认证、重置密码*/
    const val ACCESS_LOGIN_AUTH = "/public/access-user/login-auth"
    /**
     * This path and ACCESS_LOGIN_AUTH are under /public/access-user, apart from LOGIN_AUTH's
     * /public/user.
     */
    const val ACCESS_USER_UPDATE_PASSWORD = "/public/access-user/update-password"

    /*忘记密码*/
    const val FORGET_PWD = "/public/retrieve/update-password"
    /**
     * SEND_UPDATE_PWD_CODE pairs with FORGET_PWD under /public/retrieve, while
     * UPDATE_PHONE_SEND_SMS sends its code through /public/user.
     */
    const val SEND_UPDATE_PWD_CODE = "/public/retrieve/send-mobile-code"
    /**
     * ORDER_LIST through ORDER_FILTER_STAFFS are order endpoints under /app/order/order, even
     * though they follow the forgotten-password heading with no blank line between.
     */
    const val ORDER_LIST = "/app/order/order/list"
    const val ORDER_STAFF = "/app/order/order/staff"
    const val ORDER_FILTER = "/app/order/order/select"
    const val ORDER_FILTER_STORES = "/app/order/order/store-list"
    const val ORDER_FILTER_STAFFS = "/app/order/order/staff-list"

    /**
     * FINANCE_ORDER_LIST, FINANCE_STAFF_LIST and FINANCE_STORE_LIST have names like the order
     * filter paths above, but their paths are distinct and sit under /app/finance.
     */
    const val FINANCE_ORDER_LIST = "/app/finance/order-list"
    const val FINANCE_STAFF_LIST = "/app/finance/staff-list"
    const val FINANCE_STORE_LIST = "/app/finance/store-list"
    const val FINANCE_WALLET = "/app/finance/wallet/index"
    /**
     * FINANCE_WALLET_ENROLL's path ends in /d0, a segment that does not match the constant's name.
     */
    const val FINANCE_WALLET_ENROLL = "/app/finance/wallet/d0"
    const val FINANCE_WALLET_WITHDRAW = "/app/finance/wallet/withdraw"
    const val FINANCE_WALLET_DETAIL = "/app/finance/wallet/detail"
    const val FINANCE_WALLET_RECORDS = "/app/finance/wallet/withdrawals"

    /**
     * Operating and finance reports each come in four scopes, store, group, staff and merchant,
     * and the scope is the last path segment. Adding a scope means adding both an operating path
     * and a finance path.
     */
    const val REPORT_STORE_OPERATE = "/app/report/operating/store"
    const val REPORT_GROUP_OPERATE = "/app/report/operating/group"
    const val REPORT_STAFF_OPERATE = "/app/report/operating/staff"
    const val REPORT_MERCHANT_OPERATE = "/app/report/operating/merchant"

    const val REPORT_STORE_FINANCE = "/app/report/finance/store"
    const val REPORT_GROUP_FINANCE = "/app/report/finance/group"
    const val REPORT_STAFF_FINANCE= "/app/report/finance/staff"
    const val REPORT_MERCHANT_FINANCE = "/app/report/finance/merchant"

    /**
     * The franchisee coupon paths share /app/marketing/franchisee-coupon, and the two
     * BUSINESS_STATISTICS paths add -stat to that prefix.
     */
    const val FRANCHISEE_CALC_MONEY = "/app/marketing/franchisee-coupon/amount-calc"
    const val FRANCHISEE_COUPON_WRITE_OFF = "/app/marketing/franchisee-coupon/write-off"
    const val FRANCHISEE_COUPON_DETAIL = "/app/marketing/franchisee-coupon/info"
    const val FRANCHISEE_HISTORY = "/app/marketing/franchisee-coupon/write-off-records"
    const val BUSINESS_STATISTICS_MAIN = "/app/marketing/franchisee-coupon-stat/list"
    const val BUSINESS_STATISTICS_FRANCHISEE = "/app/marketing/franchisee-coupon-stat/detail"
    const val BASIC_INFO = "/app/my/merchant-info/base-info"

    /*经营码*/
    const val BUSIN_CODE_ADD = "/app/busin/busin-code/add"
    /**
     * The busin-code paths share /app/busin/busin-code with BUSIN_CODE_ADD.
     */
    const val BUSIN_CODE_EDIT = "/app/busin/busin-code/edit"
    const val BUSIN_CODE_LIST = "/app/busin/busin-code/list"
    const val BUSIN_CODE_PAYMENT = "/app/busin/busin-code/payment"
    const val BUSIN_CODE_UNBIND = "/app/busin/busin-code/unbind"

    /*流量主预收益数据*/
    const val REAL_INCOME_STAT = "/app/report/finance/real-income-stat"
    /*流量主交易账单数据*/
    const val ARRIVE_AMOUNT_STAT = "/app/report/finance/arrive-amount-stat"
    /*流量主分佣手续费*/
    const val COMMISSION_CHARGE_STAT = "/app/report/finance/commission-charge-stat"
    /*流量主退款统计*/
    const val FINANCE_REFUND_STAT = "/app/report/finance/refund-stat"
    /*小程序凭证*/
    const val MINI_MALL = "app/mall/check"
    /*签约协议*/
    const val PROTOCOL_LIST = "/app/my/merchant-info/list"
    /*商户签约*/
    const val SIGN_OUT = "/app/my/merchant-info/sign-out"

    //获取店长自定义名称
    const val BORAD_CASR_STORE_NUM = "/app/broad-cast/store-num"
    //获取商户入驻的签约关系
    const val PROTOCOL_DETAIL = "/app/agree/protocol-details"

    /*D0提现手续费相关*/
    const val D0_STATUS = "/app/my/merchant-info/d0-status"
    /**
     * DRAW_LIST, DRAW_INFO and WITH_DRAW sit under /app/my/draw, while D0_STATUS is a
     * merchant-info path.
     */
    const val DRAW_LIST = "/app/my/draw/draw-list"
    const val DRAW_INFO = "/app/my/draw/draw-info"
    const val WITH_DRAW = "/app/my/draw/with-draw"

    /**
     * The BROAD_CAST_ paths share /app/broad-cast with BORAD_CASR_STORE_NUM, which is spelled
     * differently.
     */
    const val BROAD_CAST_STORE = "/app/broad-cast/stores"
    const val BROAD_CAST_CHOOSE = "/app/broad-cast/choose"
    const val BROAD_CAST_STAFF = "/app/broad-cast/staff"
    const val BROAD_CAST_CLOUD_SPEAKER = "/app/broad-cast/cloud-speaker"
    const val BROAD_CAST_PAYMENT = "/app/broad-cast/payments"
    /**
     * The three order-member paths share /app/order/order-member with BARCODE_PAY's create path.
     */
    const val ORDER_MEMBER_LIST = "/app/order/order-member/list" //会员核销记录列表
    const val ORDER_MEMBER_QUERY = "/app/order/order-member/query" //会员核销记录查询
    const val ORDER_MEMBER_PRINT = "/app/order/order-member/charge-print" //会员交易打印

    /**
     * Every HUA_BEI constant, including GET_HUA_BEI_SETTING_INFO, shares /app/ant-check-later.
     */
    const val GET_HUA_BEI_SETTING_INFO = "/app/ant-check-later/get-setting-info"
    const val HUA_BEI_SWITCH = "/app/ant-check-later/switch-status"
    const val HUA_BEI_SETTING_LIMIT_MONEY = "/app/ant-check-later/setting-limit-money"
    const val HUA_BEI_SETTING_COMMISSION_BEARER = "/app/ant-check-later/setting-commission-bearer"
    const val HUA_BEI_APPLY = "/app/ant-check-later/apply"
    const val HUA_BEI_INSTALLMENT_DETAILS = "/app/ant-check-later/installment-details"
    const val HUA_BEI_RATE = "/app/ant-check-later/get-rate"

    /**
     * From here to the end of the object, every path starts with /broadcasting/v1, a versioned
     * prefix, unlike the unversioned paths above.
     */
    const val JOIN_LOCAL_LIFE = "/broadcasting/v1/app/merchant/add-merchant-join" //商家入驻
    const val JOIN_REQUEST_DETAIL = "/broadcasting/v1/app/merchant/details-review" //检查是否已有入驻申请并获取入驻详情

    const val MAP_KEY = "/broadcasting/v1/index/tmap/get/token" //地图 key
    /**
     * After the version prefix, the constants below mix /app, /mini, /boss, /general and /index
     * segments. Several end in {checkCode}, {recordId} or {id}, and a caller must replace these
     * with a real value before sending. LOCAL_LIFE_REDEEM_DETAIL differs from LOCAL_LIFE_REDEEM
     * only by its {checkCode} segment. URL paths compare case-sensitively, so the capital D in the
     * .../page/Detail path and the camelCase evaluation segments must be kept exactly.
     */
    const val LATLNG_TO_ADDRESS = "/broadcasting/v1/index/tmap/regeo" //通过经纬度获取地址

    /*订单相关*/
    const val LOCAL_LIFE_INTENTION_LIST = "/broadcasting/v1/app/order/appoint/list"

    //通过商户手机号查询此商户加入的所有门店
    const val LOCAL_LIFE_STORE_LIST = "/broadcasting/v1/app/merchant/select-merchant"
    //查看商户此门店入驻情况(入驻状态)
    const val LOCAL_LIFE_JOIN_STATE = "/broadcasting/v1/app/merchant/join-status"
    //验证核销码校验权益并显示
    const val LOCAL_LIFE_REDEEM_DETAIL = "/broadcasting/v1/mini/merchant/check/product/{checkCode}"
    //根据拼团申请ID查询是否成团
    const val LOCAL_LIFE_SECRET_JOIN_USER_LIST = "/broadcasting/v1/app/escape/room/script/groupSale"
    //查询密室拼团信息展示
    const val LOCAL_LIFE_SECRET_JOIN_LIST = "/broadcasting/v1/app/escape/room/script/group"
    //返回已售组队申请人列表
    const val LOCAL_LIFE_SECRET_SOLD_LIST = "/broadcasting/v1/app/escape/room/script/sale"
    //查询所有可售组队剧本
    const val LOCAL_LIFE_SECRET_LIST = "/broadcasting/v1/app/escape/room/script/page"
    //因开团失败，根据门票申请id主动发起退款
    const val SECRET_BACK_JOIN = "/broadcasting/v1/boss/escaperoom/script/refund/{recordId}"
    //收入统计列表（入驻的每一个服务，每一个产品、每一个项目的核销信息）
    const val LOCAL_LIFE_REDEEM_LIST = "/broadcasting/v1/mini/merchant/check/records"
    //收入统计详情（此服务、此产品、此项目对应的两个统计数字及核销记录明细）
    const val LOCAL_LIFE_REDEEM_RECORDS_LIST = "/broadcasting/v1/app/statistics/page"
    //查看入驻的服务、产品、项目对应的核销记录明细
    const val LOCAL_LIFE_REDEEM_RECORDS_INSIDE_LIST = "/broadcasting/v1/app/statistics/page/Detail"
    // 反核销拼团
    const val BACK_REDEEM_GROUP_MEAL = "/broadcasting/v1/app/merchant/check/group/launch"
    // 反核销秘钥
    const val BACK_REDEEM_SECRET = "/broadcasting/v1/app/merchant/check/refund/{recordId}"
    // 反核销次数
    const val BACK_REDEEM_TIMES = "/broadcasting/v1/app/merchant/check/reback/{id}"
    // 反核销券
    const val BACK_REDEEM_TICKET = "/broadcasting/v1/general/coupons-check-records/reverse-refund-coupons"
    //核销
    const val LOCAL_LIFE_REDEEM = "/broadcasting/v1/mini/merchant/check/product"
    //上传图片
    const val  LOCAL_LIFE_UPLOAD_IMG_2M= "/broadcasting/v1/mini/oss/small/image"
    //上传视频
    const val  LOCAL_LIFE_UPLOAD_VIDEO_100M= "/broadcasting/v1/mini/oss/large/video"
    //未读评论数量
    const val  EVALUATION_UN_READ_NUMBER= "/broadcasting/v1/mini/merchant/evaluation/countUnread"
    //评论列表
    const val  EVALUATION_LIST= "/broadcasting/v1/mini/merchant/evaluation/pageByMerchantId"
    //评论回复
    const val  EVALUATION_REPEAT= "/broadcasting/v1/mini/merchant/evaluation/replyEvaluate"
    //删除评论回复
    const val  EVALUATION_DELETE_REPEAT= "/broadcasting/v1/mini/merchant/evaluation/deleteReplayById"
    //评论举报
    const val  EVALUATION_110= "/broadcasting/v1/mini/merchant/evaluation/report"

}
