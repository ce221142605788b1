/*
 * Collects the string keys under which login, account, role, permission and service provider
 * settings are saved through SPUtils. Most keys equal their constant name, but TENANT_ID is stored
 * under "TENANT". Changing a key string stops reads of data already saved under the old key.
 */
package com.hk.talrelin.config

/**
 * SharedPreferences键值对
 */

object SharedPreferencesFinal {
    //账号、密码
    const val ACCOUNT_MOBILE = "ACCOUNT_MOBILE"
    const val PASSWORD = "PASSWORD"

    //是否记住密码
    const val IS_REMEMBER_PWD = "IS_REMEMBER_PWD"
    const val NEED_CHANGE_PWD = "NEED_CHANGE_PWD"

    //开关：是否启用查卡
    const val CARD_STATUS = "CARD_STATUS"
    //开关：酒店多绑卡
    const val FREQUENCY_CARD_AUTHORITY="FREQUENCY_CARD_AUTHORITY"

    //登录标识
    const val LOGIN_TYPE = "LOGIN_TYPE"

    //缓存本地生活商户号
    const val LOCAL_LIFE_MERCHANT_NO = "LOCAL_LIFE_MERCHANT_NO"

    //鉴权、收款码
    const val TOKEN = "TOKEN"
    const val PAY_TOKEN = "PAY_TOKEN"
    const val PAY_TOKEN_TIME = "PAY_TOKEN_TIME"

    //版本更新
    const val VERSION_CODE = "VERSION_CODE"

    //语音播报设置
    const val VOICE_LANGUAGE = "VOICE_LANGUAGE"
    const val VOICE_TYPE = "VOICE_TYPE"

    //服务商主体ID
    const val TENANT_ID = "TENANT"
    const val NAME = "NAME"
    const val SERVICE_PHONE = "SERVICE_PHONE"

    const val INVITATION_CODE = "INVITATION_CODE"
    const val USER_NUM = "USER_NUM"
    const val USER_NAME = "USER_NAME"
    const val STORE_NUM = "STORE_NUM"
    const val STORE_NAME = "STORE_NAME"
    const val STAFF_NUM = "STAFF_NUM"
    /**
     * Roles.getRole reads this key and compares its value with the Roles codes. When no value is
     * stored, the user is treated as ADMIN.
     */
    const val POSITION = "POSITION"
    const val POSITION_NAME = "POSITION_NAME"
    const val GROUP_NUM = "GROUP_NUM"
    const val GROUP_NAME = "GROUP_NAME"
    const val MERCHANT_NUM = "MERCHANT_NUM"
    const val MERCHANT_NAME = "MERCHANT_NAME"
    const val MERCHANT_SHORT_NAME = "MERCHANT_SHORT_NAME"
    const val FRANCHISEE = "FRANCHISEE"
    const val REFUND_AUTHORITY = "REFUND_AUTHORITY"
    //手动录单权限
    const val TERMINAL_AUTHORITY = "TERMINAL_AUTHORITY"
    //预授权权限
    const val PAYMENT_AUTHORITY = "PAYMENT_AUTHORITY"
    //是否为支付宝商户号
    const val ALI_AUTH="ALI_AUTH"
    const val TALRELIN_NEW = "TALRELIN_NEW"
    //系统参数
    const val ISV_ADDRESS = "ISV_ADDRESS"
    const val ISV_FOOTER = "ISV_FOOTER"
    /**
     * Roles.getAvatar returns this value. In the mine flavor, it uses a bundled image instead when
     * the value is null or empty.
     */
    const val ISV_LOGO = "ISV_LOGO"
    const val ISV_FULL_NAME = "ISV_FULL_NAME"
    const val ISV_SHORT_NAME = "ISV_SHORT_NAME"
    //服务微信号
    const val ISV_SERVICE_WX = "ISV_SERVICE_WX"
    const val ISV_SERVICE_PHONE = "ISV_SERVICE_PHONE"

}
