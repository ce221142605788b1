/*
 * Gets the device's position once, has the presenter turn it into an address, and hands the stored
 * values back to the caller when the user confirms. The last known fix is used if there is one;
 * otherwise a single update is requested on the main looper. getAddress fills the three fields
 * that the confirm button returns. Confirming before those fields are filled only shows a toast.
 */
package com.hk.talrelin.ui.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.location.Criteria
import android.location.Location
import android.location.LocationManager
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.p.LocationPresenter
import com.hk.talrelin.mvp.v.ILocationView
import com.hk.talrelin.util.ToastUtils

/**
 * 地址标记：取当前位置并解析地址，确认后返回finalLat、finalLgt、finalAddress
 */
class LocationActivity : BaseMvpActivity<LocationPresenter>(), ILocationView {

    /**
     * Set together in getAddress from its three arguments, and returned as finalLat, finalLgt and
     * finalAddress.
     */
    private var lat: String? = null
    private var lng: String? = null
    private var address: String? = null

    override fun initPresenter() {
        p = LocationPresenter(this, this)
    }

    override fun getLayoutId(): Int = R.layout.activity_location

    @SuppressLint("MissingPermission")
    override fun initView() {
        findViewById<Toolbar>(R.id.tb_toolbar).title = "地址标记"
        setSupportActionBar(findViewById(R.id.tb_toolbar))
        findViewById<TextView>(R.id.tv_al_address).text = "正在定位..."
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        // getBestProvider with enabledOnly true returns null when no provider is enabled, and GPS
        // is then used instead.
        val provider = manager.getBestProvider(Criteria(), true) ?: LocationManager.GPS_PROVIDER
        // The elvis branch runs only when there is no last known fix, and the single update then
        // goes through the same located() path.
        manager.getLastKnownLocation(provider)?.let { located(it) }
            ?: manager.requestSingleUpdate(provider, { located(it) }, mainLooper)
        findViewById<TextView>(R.id.tv_al_btn_enter).clicksFirst {
            // An empty address means getAddress has not run yet, so no result is set.
            if (address.isNullOrEmpty()) {
                ToastUtils.getInstance().showShortToast("未获取到定位信息")
                return@clicksFirst
            }
            setResult(Activity.RESULT_OK, Intent().putExtra("finalLat", lat).putExtra("finalLgt", lng).putExtra("finalAddress", address))
            finish()
        }
    }

    private fun located(location: Location) {
        p.latLngToAddress(location.latitude.toString(), location.longitude.toString())
    }

    /**
     * Empty body: this screen takes no action on this callback.
     */
    override fun getkey(result: String?, keyWord: String?, province: String?) {
    }

    override fun getkeyFailed(key: String?) {
        // The key argument is shown as the toast text.
        ToastUtils.getInstance().showShortToast(key)
    }

    override fun getAddress(province: String?, city: String?, district: String?) {
        lat = province
        lng = city
        address = district
        findViewById<TextView>(R.id.tv_al_address).text = district
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
