/*
 * Shows a full-width bottom-sheet dialog where the user picks one image, which is cropped and
 * compressed, then previews it and hands its file path to the caller's callback. Tapping the
 * prompt button or the preview image opens the picker through choosePhoto; its result is stored in
 * the shared path field, shown in the image view, and unlocks the save button. Save passes the
 * current path to callback and then dismisses. The path stays an empty string until a pick
 * succeeds.
 */
package com.hk.talrelin.widget

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import com.blankj.utilcode.util.ActivityUtils
import com.bumptech.glide.Glide
import com.github.siyamed.shapeimageview.RoundedImageView
import com.hk.talrelin.R
import com.hk.talrelin.util.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import android.widget.TextView

class CreatePaymentOrderPhotoDialog(context: Context, val callback: (path: String) -> Unit) : Dialog(context, R.style.Dialog) {

    /**
     * Written only by the picker result and read by the save click; it is the single value passed
     * to callback.
     */
    private var path: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_create_payment_order_photo)

        // All click listeners are wired inside this block, so a dialog without a window throws
        // before any button works.
        window?.let { window ->
            window.setGravity(Gravity.BOTTOM)
            val lp = window.attributes
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT
            window.attributes = lp
            window.setWindowAnimations(R.style.PickerAnim)

            findViewById<TextView>(R.id.choose_btn).setOnClickListener {
                choosePhoto()
            }
            findViewById<RoundedImageView>(R.id.image).setOnClickListener {
                choosePhoto()
            }
            // Save does not check path, so it relies on being enabled only after onResult has set
            // a value.
            findViewById<TextView>(R.id.save).setOnClickListener {
                callback(path)
                dismiss()
            }
        } ?: throw NullPointerException()
    }

    private fun choosePhoto() {
        PictureSelector.create(ActivityUtils.getTopActivity())
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .selectionMode(PictureConfig.SINGLE)
            .isCompress(true)
            .isCamera(true)
            .isEnableCrop(true)
            .withAspectRatio(16, 9)
            .isDragFrame(false)
            .freeStyleCropEnabled(true)
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: MutableList<LocalMedia>) {
                    // Reads the compressed file path because compression is switched on above. It
                    // takes the first item since single selection mode is requested; an empty list
                    // would throw here.
                    path = result[0].compressPath

                    Glide.with(context)
                        .load(path)
                        .fitCenter()
                        .into(findViewById<RoundedImageView>(R.id.image))

                    // Swaps the prompt for the preview so a further tap on the image reopens the
                    // picker.
                    findViewById<TextView>(R.id.choose_btn).visibility = View.GONE
                    findViewById<RoundedImageView>(R.id.image).visibility = View.VISIBLE
                    findViewById<TextView>(R.id.save).isEnabled = true
                }

                override fun onCancel() {}
            })
    }
}
