/*
 * Shows read-only merchant details for the current user's role. onCreate runs once: it reads saved
 * names from SPUtils and fills the toolbar, the avatar row and two name rows. The role string from
 * Roles decides which second name and label appear. Only role "5" gets the visible avatar row and
 * the admin avatar image.
 */
package com.hk.talrelin.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import com.hk.talrelin.config.Roles
import com.hk.talrelin.util.SPUtils
import com.jakewharton.rxbinding3.appcompat.navigationClicks
import io.reactivex.functions.Consumer

class ModifyInfoActivity : BaseActivity() {
    override fun getLayoutId() = R.layout.activity_modify_info

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tapping the toolbar's navigation icon finishes the activity.
        findViewById<Toolbar>(R.id.tb_toolbar).navigationClicks()
            .subscribe(Consumer { finish() })
        findViewById<Toolbar>(R.id.tb_toolbar).title = "商户资料"

        // Role "5" shows the avatar row and every other role hides it, so the image chosen below
        // is only seen for role "5".
        findViewById<LinearLayout>(R.id.avatarView).visibility =
            if (Roles.getRole() == "5") View.VISIBLE else View.GONE
        findViewById<AppCompatImageView>(R.id.avatar).setImageResource(
            if (Roles.getRole() == "5") R.mipmap.ic_avatar_admin else R.mipmap.ic_avatar_default
        )
        findViewById<TextView>(R.id.fullName).text =
            SPUtils.getInstance().getString("MERCHANT_NAME")
        // Roles "1" and "2" both show the store name, "3" shows the group name and "5" the
        // merchant short name. Any other role matches no branch, so the label and value keep
        // whatever the layout gives them.
        when (Roles.getRole()) {
            "1" -> {
                findViewById<TextView>(R.id.shortNameTag).text = "门店名称"
                findViewById<TextView>(R.id.shortName).text =
                    SPUtils.getInstance().getString("STORE_NAME")
            }
            "2" -> {
                findViewById<TextView>(R.id.shortNameTag).text = "门店名称"
                findViewById<TextView>(R.id.shortName).text =
                    SPUtils.getInstance().getString("STORE_NAME")
            }
            "3" -> {
                findViewById<TextView>(R.id.shortNameTag).text = "分组名称"
                findViewById<TextView>(R.id.shortName).text =
                    SPUtils.getInstance().getString("GROUP_NAME")
            }
            "5" -> {
                findViewById<TextView>(R.id.shortNameTag).text = "商户简称"
                findViewById<TextView>(R.id.shortName).text =
                    SPUtils.getInstance().getString("MERCHANT_SHORT_NAME")
            }
        }
    }
}
