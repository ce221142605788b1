/*
 * Confirms a bank card by having the user choose the branch where the card was opened and upload
 * two sets of images: up to nine authorization-agreement photos and one device-receipt photo.
 * initView sets up the toolbar, two labels whose links preview sample images, both image grids and
 * the submit button. The presenter carries the shared state: the id passed in through start, and
 * the branch name that onActivityResult writes back after BankListActivity returns. Submitting
 * checks the branch and both image lists in turn, then hands the lists to bankAcRegister, whose
 * callback closes this screen and opens the result screen.
 */
package com.hk.talrelin.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import cc.shinichi.library.ImagePreview
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.afollestad.materialdialogs.MaterialDialog
import com.hk.talrelin.R
import com.hk.talrelin.adapter.GridImageAdapter
import com.hk.talrelin.app.BaseMvpActivityKt
import com.hk.talrelin.config.ActivityRequestCode
import com.hk.talrelin.exts.clicksFirst
import com.hk.talrelin.mvp.base.IBaseView
import com.hk.talrelin.mvp.p.BankAcDetailPresenter
import com.hk.talrelin.util.GlideEngine
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import kotlinx.android.synthetic.main.activity_bank_ver.*

class BankVerActivity : BaseMvpActivityKt<BankAcDetailPresenter>(), IBaseView {

    companion object {

        /**
         * Stores the id under the "id" extra, which initView reads back; if the extra is missing,
         * initView falls back to an empty string.
         */
        fun start(c: Context, id: String) {
            c.startActivity(
                Intent(c, BankVerActivity::class.java).putExtra("id", id)
            )
        }
    }

    // Sample agreement pages, shown as one gallery from the first label's link and always opened
    // at the first page.
    val images = listOf(
        "https://cdn.example/union/protocol1.png",
        "https://cdn.example/union/protocol2.png",
        "https://cdn.example/union/protocol3.png",
        "https://cdn.example/union/protocol4.png"
    )
    // Single sample image shown from the second label's link.
    val callbackImage = "https://cdn.example/union/receipt.png"

    override fun initPresenter() {
        p = BankAcDetailPresenter(this, this)
    }

    override fun getLayoutId(): Int = R.layout.activity_bank_ver

    override fun initView() {
        tb_toolbar.title = "银行卡确认"
        tb_toolbar.setNavigationOnClickListener {
            finish()
        }
        // The presenter keeps the id so it can be passed to BankListActivity when a branch is
        // picked.
        p.id = intent.getStringExtra("id") ?: ""
        // Builds the label from three parts in order: the prompt, a red asterisk, and a dark-blue
        // tappable "查看示例" span that opens the sample gallery.
        SpanUtils.with(imageLab1)
            .append("请上传开卡时，支行的开户授权协议")
            .append("*")
            .setForegroundColor(Color.parseColor("#EE3939"))
            .append("查看示例")
            .setClickSpan(
                Color.parseColor("#161C79"),
                false
            ) {
                ImagePreview.getInstance()
                    .setContext(this)
                    .setIndex(0)
                    .setImageList(images)
                    .start()
            }
            .create()
        // Same label pattern as above, but the link previews only the one receipt sample.
        SpanUtils.with(imageLab2)
            .append("请上传智能设备使用回执单")
            .append("*")
            .setForegroundColor(Color.parseColor("#EE3939"))
            .append("查看示例")
            .setClickSpan(
                Color.parseColor("#161C79"),
                false
            ) {
                ImagePreview.getInstance()
                    .setContext(this)
                    .setIndex(0)
                    .setImage(callbackImage)
                    .start()
            }
            .create()
        initRv1()
        initRv2()
        // Opens the branch list for a result; the chosen name comes back through onActivityResult
        // under the same request code.
        subBank.clicksFirst {
            BankListActivity.startBankAc(this, p.id, ActivityRequestCode.SELECT_SUB_BANK)
        }
        // Checks run in order: branch, then agreement images, then receipt image. The first one
        // that fails shows its toast and stops the submit.
        submit.clicksFirst {
            if (p.branch.isNullOrEmpty()) {
                ToastUtils.showShort("请选择开卡支行")
                return@clicksFirst
            }
            if (adapter1.datas.isEmpty()) {
                ToastUtils.showShort("请上传开户授权协议")
                return@clicksFirst
            }
            if (adapter2.datas.isEmpty()) {
                ToastUtils.showShort("请上传智能设备使用回执单")
                return@clicksFirst
            }
            p.bankAcRegister(
                adapter1.datas, adapter2.datas
            ) {
                // Finishing before starting the result screen takes this screen off the back
                // stack, so pressing back cannot return to a form that was already submitted.
                finish()
                BankAcVerResultActivity.start(this)
            }
        }
    }


    // Lazy, so the grid is built on first use in initRv1 with a limit of nine images.
    private val adapter1 by lazy {
        GridImageAdapter(9, this, arrayListOf())
    }
    private val adapter2 by lazy {
        // Receipt grid allows a single image.
        GridImageAdapter(1, this, arrayListOf())
    }

    private fun initRv1() {
        recyclerView1.adapter = adapter1
        adapter1.addClickListener {
            // The picker limit is maxSelect − itemCount + 1; for example, a maxSelect of 9 with an
            // itemCount of 4 lets the user pick 6 more.
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(adapter1.maxSelect - adapter1.itemCount + 1)
                .isCamera(true)
                .isCompress(true)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>) {
                        // Picked images are appended to whatever the grid already holds. A cancel
                        // adds nothing.
                        adapter1.addData(result)
                    }

                    override fun onCancel() {}
                })
        }
        // Deletes only after the dialog is confirmed; `it` is the tapped position in datas, and
        // the whole grid is refreshed afterwards.
        adapter1.deleteClickListener {
            MaterialDialog.Builder(this)
                .title("是否删除")
                .positiveText("删除")
                .onPositive { _, _ ->
                    adapter1.datas.removeAt(it)
                    adapter1.notifyDataSetChanged()
                }
                .negativeText("取消")
                .show()
        }
        // Previews all agreement images, starting at the tapped position.
        adapter1.showPicListener {
            PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true) // 预览图片长按是否可以下载
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(it, adapter1.datas)
        }
    }

    // Same wiring as initRv1, applied to the single-image receipt grid.
    private fun initRv2() {
        recyclerView2.adapter = adapter2
        adapter2.addClickListener {
            PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .imageEngine(GlideEngine.createGlideEngine())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(adapter2.maxSelect - adapter2.itemCount + 1)
                .isCamera(true)
                .isCompress(true)
                .forResult(object : OnResultCallbackListener<LocalMedia> {
                    override fun onResult(result: MutableList<LocalMedia>) {
                        adapter2.addData(result)
                    }

                    override fun onCancel() {}
                })
        }
        adapter2.deleteClickListener {
            MaterialDialog.Builder(this)
                .title("是否删除")
                .positiveText("删除")
                .onPositive { _, _ ->
                    adapter2.datas.removeAt(it)
                    adapter2.notifyDataSetChanged()
                }
                .negativeText("取消")
                .show()
        }
        adapter2.showPicListener {
            PictureSelector.create(this)
                .themeStyle(R.style.picture_default_style)
                .isNotPreviewDownload(true) // 预览图片长按是否可以下载
                .imageEngine(GlideEngine.createGlideEngine())
                .openExternalPreview(it, adapter2.datas)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick or a null intent leaves the chosen branch as it was.
        if (requestCode == ActivityRequestCode.SELECT_SUB_BANK && resultCode == Activity.RESULT_OK) {
            data ?: return
            // A missing extra becomes an empty string, which the submit check treats the same as
            // no branch having been chosen.
            p.branch = data.getStringExtra("bankName") ?: ""
            subBank.text = p.branch
        }
    }
}
