/*
 * Maps the stored position code to a role name, icon and avatar. Role codes are string constants.
 * The current role is read from SPUtils on every access, and falls back to ADMIN when the stored
 * value is null.
 */
package com.hk.talrelin.config

import com.hk.talrelin.BuildConfig
import com.hk.talrelin.R
import com.hk.talrelin.util.SPUtils

/**
 * 角色
 */

object Roles {
    // 管理员
    const val ADMIN = "5"
    // 管理员顶级账号
    const val ADMIN_SUP = "6"
    // 商户法人
    const val BOSS = "4"
    // 代理
    const val FRANCHISEE_GROUP = "7"
    // 组长
    const val GROUP = "3"
    // 店长
    const val MANAGER = "1"
    // 店员
    const val STAFF = "2"

    //获取角色
    @JvmStatic
    fun getRole(): String = SPUtils.getInstance().getString(SharedPreferencesFinal.POSITION)?: ADMIN
    /**
     * The getter calls getRole, so each read reflects whatever position is stored at that moment.
     */
    val role @JvmName("role") get() = getRole()
    //获取角色名
    @JvmStatic
    fun getRoleName(): String = when (role) {
            // Only four roles have names here; ADMIN_SUP, BOSS and FRANCHISEE_GROUP all give "-".
            MANAGER -> "店长"
            STAFF -> "店员"
            GROUP -> "组长"
            ADMIN -> "管理员"
            else -> "-"
        }
    //获取角色头像
    @JvmStatic
    fun getRoleIcon(): Int = when (role) {
            // ADMIN, ADMIN_SUP, BOSS and FRANCHISEE_GROUP all get the admin icon from the else
            // branch.
            MANAGER -> R.mipmap.ic_mine_role_manager
            STAFF -> R.mipmap.ic_mine_role_staff
            GROUP -> R.mipmap.ic_mine_role_group
            else -> R.mipmap.ic_mine_role_admin
        }
    //获取头像
    @JvmStatic
    fun getAvatar(): Any {
            // In the mine flavor, an empty or missing ISV_LOGO falls back to a bundled mipmap id,
            // so the result is either an Int resource or a String. Other flavors return the stored
            // logo string directly.
            return if (BuildConfig.product_flavor == "mine") {
                if (SPUtils.getInstance().getString(SharedPreferencesFinal.ISV_LOGO).isNullOrEmpty()) {
                    if (role == ADMIN) R.mipmap.ic_avatar_admin else R.mipmap.ic_avatar_default
                } else SPUtils.getInstance().getString(SharedPreferencesFinal.ISV_LOGO)
            } else SPUtils.getInstance().getString(SharedPreferencesFinal.ISV_LOGO)
        }

}
