/*
 * Shows a payment QR code for one business code passed in through Intent extras, and lets the user
 * edit its remark, unbind it, or save the rendered QR panel to the photo album. initView reads the
 * extras, draws the QR bitmap with CodeUtils, styles the panel by a type extra and wires the
 * remark field. Remark edits and unbinding go to the presenter `p`, which reports back through
 * businCodeEditSuccess and businCodeUnbindSuccess. The isUpdate flag is shared by the text
 * watcher, the back-navigation check and the edit-success callback.
 */
package com.hk.talrelin.ui.activity

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.OnClick

import com.afollestad.materialdialogs.DialogAction
import com.afollestad.materialdialogs.MaterialDialog
import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.mvp.p.StaticCodeActivityPresenter
import com.hk.talrelin.mvp.v.IStaticCodeActivityView
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.SizeUtils
import com.hk.talrelin.util.ToastUtils
import com.hk.talrelin.zxing.activity.CodeUtils
import com.tbruyelle.rxpermissions2.RxPermissions

/**
 * Acts as the view for StaticCodeActivityPresenter and handles the toolbar menu, save clicks and
 * remark focus changes.
 */
class StaticCodeActivity : BaseMvpActivity<StaticCodeActivityPresenter>(), IStaticCodeActivityView {

    private var rxPermissions: RxPermissions? = null

    /**
     * Set to true by any text change in the remark field and cleared only when the presenter
     * reports a successful edit; while true, Back asks before leaving.
     */
    private var isUpdate = false
    /**
     * Trimmed remark text taken when the field gains focus, used as the baseline when focus is
     * lost.
     */
    private var remark: String? = null
    /**
     * Read from the "businCode" extra and sent to the presenter for both remark edits and
     * unbinding.
     */
    private var businCode: String? = null

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // Unsaved remark text leads to a confirmation dialog whose positive button
                // finishes the activity; with no pending change, Back finishes at once.
                if (isUpdate) {
                    MaterialDialog.Builder(mContext)
                            .title("提示")
                            .content("是否放弃修改备注")
                            .positiveText("确认")
                            .onPositive { dialog, action ->
                                finish()
                            }
                            .negativeText("取消")
                            .negativeColor(resources.getColor(R.color.colorGrayFont))
                            .show()
                } else {
                    finish()
                }
            }
            // Unbinding runs only after the user confirms; on success the presenter calls
            // businCodeUnbindSuccess, which closes the screen.
            R.id.menu_static_code_release -> MaterialDialog.Builder(mContext)
                    .title("提示")
                    .content("确认解除绑定吗？")
                    .positiveText("确定")
                    .onPositive { dialog: MaterialDialog, which: DialogAction -> p!!.businCodeUnbind(businCode) }
                    .show()

            else -> {
            }
        }
        // The superclass is called for every item, including the two handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun businCodeUnbindSuccess() {
        ToastUtils.getInstance().showShortToast("解除成功")
        finish()
    }

    /**
     * Clearing isUpdate means a later Back no longer prompts, until the user types again.
     */
    override fun businCodeEditSuccess() {
        ToastUtils.getInstance().showShortToast("备注修改成功")
        isUpdate = false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_static_code, menu)
        return super.onCreateOptionsMenu(menu)
    }

    @OnClick(R.id.tvAscSaveQrImg)
    fun onClick() {
        // Created on the first click and reused on later clicks.
        if (rxPermissions == null) {
            rxPermissions = RxPermissions(this)
        }
        // If permission is granted, the qrGroup panel is drawn into a bitmap and saved; if it is
        // denied, a toast is shown. The subscription is handed to the presenter through
        // addDisposable.
        val subscribe = rxPermissions!!.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe { aBoolean -> if (aBoolean) saveImageView(getViewBitmap(findViewById<View>(R.id.qrGroup) as ConstraintLayout)) else ToastUtils.getInstance().showShortToast("权限不足，无法保存二维码") }
        p!!.addDisposable(subscribe)
    }

    override fun initView() {
        val toolbar = findViewById<Toolbar>(R.id.tb_toolbar)
        toolbar.title = intent.getStringExtra("storeName")
        setSupportActionBar(findViewById<Toolbar>(R.id.tb_toolbar))
        businCode = intent.getStringExtra("businCode")
        val businessCode = findViewById<TextView>(R.id.tvAscBusinCode)
        businessCode.setText("ID:" + businCode)
        (findViewById<View>(R.id.et_asc_remark) as EditText).setText(intent.getStringExtra("remark"))

        // The logo URL comes from the "ISV_LOGO" entry in SPUtils.
        Glide.with(this).load(SPUtils.getInstance().getString("ISV_LOGO")).into(findViewById<View>(R.id.logo) as ImageView)
        val url = intent.getStringExtra("payUrl")

        // square QR code, same size in both directions
        val QR_WIDTH = SizeUtils.dp2px(130f)
        // The QR size is 130dp converted to pixels by SizeUtils.dp2px, so the bitmap's pixel size
        // follows screen density.
        val QR_HEIGHT = QR_WIDTH
        val bitmap = CodeUtils.createImage(url, QR_WIDTH, QR_HEIGHT, null)
        (findViewById<View>(R.id.code) as ImageView).setImageBitmap(bitmap)
        (findViewById<View>(R.id.et_asc_remark) as EditText).addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {

            }

            // Any edit sets the flag, even one that restores the original text.
            override fun afterTextChanged(editable: Editable) {
                isUpdate = true
            }
        })

        (findViewById<View>(R.id.et_asc_remark) as EditText).onFocusChangeListener = object : View.OnFocusChangeListener {
            // Gaining focus stores a snapshot of the text, and losing focus sends an edit only if
            // the trimmed text differs from it. For example, "Shop A" changed to "Shop A  " trims
            // equal and sends nothing.
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                if (hasFocus) {
                    remark = (findViewById<View>(R.id.et_asc_remark) as EditText).text.toString().trim()
                } else {
                    if (remark != (findViewById<View>(R.id.et_asc_remark) as EditText).text.toString().trim()) {
                        p!!.businCodeEdit((findViewById<View>(R.id.et_asc_remark) as EditText).text.toString().trim(), businCode)
                    }
                }
            }
        }

        // When the extra is missing, the default is 2. The values 1 and 2, and any other value,
        // each pick the top and bottom images and the background colour of qrGroup, the panel that
        // gets saved.
        val type = intent.getIntExtra("type", 2)
        when (type) {
            1 -> {
                (findViewById<View>(R.id.top) as ImageView).setImageResource(R.mipmap.ic_code_top_default)
                (findViewById<View>(R.id.bottom) as ImageView).setImageResource(R.mipmap.ic_code_bottom_default)
                (findViewById<View>(R.id.qrGroup) as ConstraintLayout).setBackgroundColor(Color.parseColor("#e94643"))
            }
            2 -> {
                (findViewById<View>(R.id.top) as ImageView).setImageResource(R.mipmap.ic_code_top_zonghe)
                (findViewById<View>(R.id.bottom) as ImageView).setImageResource(R.mipmap.ic_code_bottom_zonghe)
                (findViewById<View>(R.id.qrGroup) as ConstraintLayout).setBackgroundColor(Color.parseColor("#7F84BB"))
            }
            else -> {
                (findViewById<View>(R.id.top) as ImageView).setImageResource(R.mipmap.ic_code_top_mini)
                (findViewById<View>(R.id.bottom) as ImageView).setImageResource(R.mipmap.ic_code_bottom_mini)
                (findViewById<View>(R.id.qrGroup) as ConstraintLayout).setBackgroundColor(Color.parseColor("#3065eb"))
            }
        }
        val phone = findViewById<TextView>(R.id.phone)
        // The hotline number is read from the "ISV_SERVICE_PHONE" entry in SPUtils.
        phone.text = "服务热线：" + SPUtils.getInstance().getString("ISV_SERVICE_PHONE")
    }

    private fun saveImageView(mBitmap: Bitmap?) {
        // Saves the bitmap as a JPEG and shows the path only when a file comes back; otherwise
        // nothing is shown.
        val file = ImageUtils.save2Album(mBitmap, Bitmap.CompressFormat.JPEG)
        if (file != null) {
            ToastUtils.getInstance().showShortToast("图片保存至" + file.path)
        }

    }

    /**
     * Returns null for a null view; otherwise it renders the view at its current size into a new
     * bitmap.
     */
    private fun getViewBitmap(view: View?): Bitmap? {
        if (view == null) {
            return null
        }
        // The view must already be laid out with a nonzero width and height, because createBitmap
        // does not accept zero dimensions.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        view.draw(canvas)
        return bitmap
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_static_code
    }

    override fun initPresenter() {
        p = StaticCodeActivityPresenter(this, this)
    }
}
