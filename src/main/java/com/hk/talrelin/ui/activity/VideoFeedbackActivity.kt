/*
 * Collects a phone number and a feedback message about a video. The button handler checks that
 * both are non-blank after trimming, adds the product and video ids from the intent, and passes
 * the map to the presenter's videoFeedback. On success the presenter calls videoFeedbackSuccess,
 * which shows a thank-you dialog, and dismissing it finishes the activity.
 */
package com.hk.talrelin.ui.activity

import android.view.MenuItem
import com.afollestad.materialdialogs.MaterialDialog
import com.hk.talrelin.R
import com.hk.talrelin.app.BaseMvpActivity
import com.hk.talrelin.mvp.p.VideoFeedbackActivityPresenter
import com.hk.talrelin.mvp.v.IVideoFeedbackActivityView
import com.hk.talrelin.util.SPUtils
import com.hk.talrelin.util.ToastUtils
import kotlinx.android.synthetic.main.activity_video_feedback.*

/**
 * 视频素材问题反馈
 */
class VideoFeedbackActivity : BaseMvpActivity<VideoFeedbackActivityPresenter>(), IVideoFeedbackActivityView {

    // Finishing in dismissListener, not in a positive-button callback, means the activity also
    // closes when the dialog is cancelled with back or an outside tap.
    override fun videoFeedbackSuccess() {
        MaterialDialog.Builder(mContext)
            .content("感谢你的宝贵意见，我们会尽快为你解决问题！~")
            .positiveText("知道了")
            .dismissListener {
                finish()

            }
            .show()
    }

    override fun getLayoutId() = R.layout.activity_video_feedback

    override fun initPresenter() {
        p = VideoFeedbackActivityPresenter(this, this)
    }

    override fun initView() {
        tb_toolbar.title = "问题反馈"
        setSupportActionBar(tb_toolbar)
        // Missing extras become empty strings, so the request map never holds a null id.
        val productId = intent.getStringExtra("productId") ?: ""
        val videoId = intent.getStringExtra("videoId") ?: ""
        tvAvfBtn.setOnClickListener {
            val telephone = etAvfPhone.text.toString().trim()
            val feedbackContent = etAvfMsg.text.toString().trim()
            // The phone is checked first, so if both fields are blank only the phone prompt is
            // shown.
            if (telephone.isEmpty()) {
                ToastUtils.getInstance().showShortToast("请输入手机号")
                return@setOnClickListener
            }
            if (feedbackContent.isEmpty()) {
                ToastUtils.getInstance().showShortToast("请输入反馈信息")
                return@setOnClickListener
            }

            // The project_code test compares two identical literals, so it always sends "1".
            // user_name is the stored MERCHANT_NAME, or an empty string when none is saved.
            val map = mutableMapOf(
                "project_code" to if ("com.hk.talrelin" == "com.hk.talrelin") "1" else "3",
                "user_name" to SPUtils.getInstance().getString("MERCHANT_NAME", ""),
                "telephone" to telephone,
                "feedback_content" to feedbackContent,
                "product_id" to productId,
                "video_id" to videoId
            )
            p.videoFeedback(map)

        }

    }

    // The home arrow closes the form without sending anything.
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
            }
        }
        return super.onOptionsItemSelected(item)
    }

}
