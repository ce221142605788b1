/*
 * Scans a payment code with the camera and hands the decoded text, plus the order map from the
 * caller, to PayActivity. onCreate replaces the map with the caller's requestData extra and shows
 * the amount. It also wires a button that sends the same map to QRCodeCollectionActivity instead.
 * Both paths finish this screen after starting the next one.
 */
package com.hk.talrelin.ui.activity

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.view.MenuItem
import android.view.SurfaceView
import android.view.View
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.hk.talrelin.R
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.util.RandomStringUtils
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.StatusBarUtils
import com.hk.talrelin.zxing.ViewfinderView
import com.hk.talrelin.zxing.activity.BaseCaptureActivity
import com.hk.talrelin.zxing.activity.CodeUtils

import java.io.Serializable

class ScanCodeCollectionActivity_ing : BaseCaptureActivity<ViewfinderView>(){

    /**
     * Empty only until onCreate swaps in the caller's map; the scan callback and the QR-code
     * button both write into this same instance.
     */
    private var map = mutableMapOf<String, String>()

    //扫码界面
    override fun getViewfinderView(): ViewfinderView{
        return findViewById<ViewfinderView>(R.id.vv_ascc)
    }

    //摄像机界面
    override fun getSurfaceView(): SurfaceView {
        return findViewById<SurfaceView>(R.id.sv_ascc)
    }

    override fun getAnalyzeCallback(): CodeUtils.AnalyzeCallback {
        return object : CodeUtils.AnalyzeCallback{
            override fun onAnalyzeSuccess(mBitmap: Bitmap, result: String) {
                map["pay_resource"] = "3"
                // A result of exactly 12 or 15 characters is stored under code and nothing else is
                // added. Any other length, such as 18, is stored as auth_code, along with a new
                // 32-character req_id and the tenant and store names read from SPUtils.
                if (result.length == 12 || result.length ==15){
                    map["code"]=result
                }else{
                    map["req_id"]=RandomStringUtils.GetRandomString(32)
                    map["auth_code"]=result
                    map["tenant_name"]= SPUtils.getInstance().getString("ISV_SHORT_NAME")
                    map["store_name"]=SPUtils.getInstance().getString("STORE_NAME")
                }
                startActivity(Intent(this@ScanCodeCollectionActivity_ing,PayActivity::class.java)
                        .putExtra("requestData",map as Serializable)
                        .putExtra("couponDetail",intent.getStringExtra("couponDetail")))
                // Closing the scanner means Back from the payment screen does not return to the
                // camera.
                finish()
            }

            override fun onAnalyzeFailed() {

            }
        }
    }


    override fun getLayoutId(): Int {
        return R.layout.activity_scan_code_collectioning
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId==android.R.id.home){
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Toolbar>(R.id.tb_toolbar).apply {
            title = "扫码收款"
            setSupportActionBar(findViewById<Toolbar>(R.id.tb_toolbar))
        }
        StatusBarUtils.darkMode(this, ContextCompat.getColor(this,R.color.colorWhite),1F)
        // Precondition: the launching intent must carry requestData as a string map, or this cast
        // throws.
        map =intent.getSerializableExtra("requestData") as MutableMap<String, String>
        findViewById<TextView>(R.id.tv_ascc_money).text =findViewById<TextView>(R.id.tv_ascc_money).text.toString()+map.get("amount")
        // The switch to QR collection is offered only when no couponDetail extra was passed.
        findViewById<TextView>(R.id.toQrCode).visibility = if (intent.hasExtra("couponDetail") == false) View.VISIBLE else View.GONE
        findViewById<TextView>(R.id.toQrCode).clicksFirst {
            startActivity(Intent(this@ScanCodeCollectionActivity_ing,QRCodeCollectionActivity::class.java).putExtras(Bundle().apply {
                putSerializable("requestData",map as Serializable)
            }.also {
                // This block runs after the map is placed in the bundle but before putExtras and
                // startActivity use it. It adds a fresh req_id and the merchant, store and staff
                // numbers.
                map["req_id"]=RandomStringUtils.GetRandomString(32)
                map["merchant_num"]=SPUtils.getInstance().getString("MERCHANT_NUM")
                map["store_num"]=SPUtils.getInstance().getString("STORE_NUM")
                map["staff_num"]=SPUtils.getInstance().getString("STAFF_NUM")
            }))
            finish()
        }
    }
}
