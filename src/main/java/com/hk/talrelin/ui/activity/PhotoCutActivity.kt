/*
 * Decodes the image file named by the "path" extra and shows it in a CropView. On the confirm
 * button it cuts out the part under a fixed 345×180 dp frame centred in the view. The frame is
 * mapped from view coordinates into bitmap coordinates through the inverse of the view's image
 * matrix, then clipped to the bitmap. The cut is written as a JPEG file in the cache directory.
 */
package com.hk.talrelin.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.RectF
import android.view.MenuItem
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseActivity
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.util.SizeUtils
import com.hk.talrelin.widget.CropView
import java.io.File
import java.io.FileOutputStream

/**
 * 图片裁剪：保存CropView中框内的部分，结果码1，路径放在"outPath"
 */
class PhotoCutActivity : BaseActivity() {

    companion object {
        /**
         * Lets Java callers write PhotoCutActivity.startForResult(...) without going through
         * Companion.
         */
        @JvmStatic
        fun startForResult(activity: Activity, path: String, requestCode: Int) {
            activity.startActivityForResult(Intent(activity, PhotoCutActivity::class.java).putExtra("path", path), requestCode)
        }
    }

    private var bitmap: Bitmap? = null

    override fun getLayoutId(): Int = R.layout.activity_photo_cut

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<Toolbar>(R.id.tb_toolbar).title = "裁剪图片"
        setSupportActionBar(findViewById(R.id.tb_toolbar))
        // decodeFile gives null for a missing or undecodable file. The view then shows nothing,
        // and crop() finishes without setting a result.
        bitmap = BitmapFactory.decodeFile(intent.getStringExtra("path"))
        findViewById<CropView>(R.id.cv_apc).setImageBitmap(bitmap)
        findViewById<TextView>(R.id.tv_apc_btn_enter).clicksFirst { crop() }
    }

    private fun crop() {
        val source = bitmap ?: return finish()
        val view = findViewById<CropView>(R.id.cv_apc)
        val w = SizeUtils.dp2px(345f).toFloat()
        val h = SizeUtils.dp2px(180f).toFloat()
        // At density 3, w is dp2px(345) = 1035 px. In a view 1080 px wide the frame then runs from
        // x 22.5 to 1057.5, and the height is centred the same way.
        val frame = RectF((view.width - w) / 2, (view.height - h) / 2, (view.width + w) / 2, (view.height + h) / 2)
        // view coordinates -> bitmap coordinates
        Matrix().also { view.imageMatrix.invert(it) }.mapRect(frame)
        // intersect clips frame to the bitmap and returns false when they do not overlap. In that
        // case, or when the clipped part is under one pixel wide or tall, the whole image is saved
        // uncropped.
        val cut = if (frame.intersect(0f, 0f, source.width.toFloat(), source.height.toFloat()) && frame.width() >= 1 && frame.height() >= 1)
            // toInt truncates the float edges toward zero, so the cut can be up to a pixel smaller
            // than the mapped frame.
            Bitmap.createBitmap(source, frame.left.toInt(), frame.top.toInt(), frame.width().toInt(), frame.height().toInt())
        else source
        // The millisecond timestamp gives each crop its own file name.
        val out = File(cacheDir, "cut_${System.currentTimeMillis()}.jpg")
        // use closes the stream even if compress throws; 90 is the JPEG quality.
        FileOutputStream(out).use { cut.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        setResult(1, Intent().putExtra("outPath", out.path))
        finish()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item)
    }
}
